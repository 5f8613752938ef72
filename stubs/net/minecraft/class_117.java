// Stand-in for Minecraft's LootFunction (LootFunction): changes a stack an entry produced.
package net.minecraft;

public interface class_117 {
    class_1799 appliquer(class_1799 pile, class_5819 aleatoire);

    interface class_118 {
        class_117 construire();
    }
}
