// Stand-in for Minecraft's LootNumberProvider (LootNumberProvider): draws a whole number for rolls and counts.
package net.minecraft;

public interface class_5658 {
    int entier(class_5819 aleatoire);
}
