// Stand-in for Minecraft's Inventory (Inventory): numbered stacks.
package net.minecraft;

public interface class_1263 {
    int method_5439();

    boolean method_5442();

    class_1799 method_5438(int slot);

    class_1799 method_5434(int slot, int nombre);

    class_1799 method_5441(int slot);

    void method_5447(int slot, class_1799 pile);

    void method_5431();

    boolean method_5443(class_1657 joueur);

    void method_5448();

    default int method_5444() {
        return 64;
    }

    /** Whether this stack may be put into this slot from outside (hoppers, transfer API). */
    default boolean method_5437(int slot, class_1799 pile) {
        return true;
    }
}
