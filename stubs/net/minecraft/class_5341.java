// Stand-in for Minecraft's LootCondition (LootCondition): a test a pool must pass before it rolls.
package net.minecraft;

public interface class_5341 {
    boolean teste(class_5819 aleatoire);

    interface class_210 {
        class_5341 construire();
    }
}
