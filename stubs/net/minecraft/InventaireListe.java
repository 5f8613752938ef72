// Stand-in for the list-backed part of Minecraft's inventories (SimpleInventory, LootableContainerBlockEntity): the Inventory methods over a stack list.
package net.minecraft;

public interface InventaireListe extends class_1263 {
    class_2371<class_1799> piles();

    @Override
    default int method_5439() {
        return piles().size();
    }

    @Override
    default boolean method_5442() {
        for (class_1799 p : piles()) if (!p.method_7960()) return false;
        return true;
    }

    @Override
    default class_1799 method_5438(int slot) {
        return slot >= 0 && slot < piles().size() ? piles().get(slot) : class_1799.field_8037;
    }

    @Override
    default class_1799 method_5434(int slot, int nombre) {
        class_1799 pris = class_1262.method_5430(piles(), slot, nombre);
        if (!pris.method_7960()) method_5431();
        return pris;
    }

    @Override
    default class_1799 method_5441(int slot) {
        return class_1262.method_5428(piles(), slot);
    }

    @Override
    default void method_5447(int slot, class_1799 pile) {
        // Stores the stack as given, where the game's SimpleInventory first caps its count to the
        // slot's maximum.
        piles().set(slot, pile);
        method_5431();
    }

    @Override
    default void method_5448() {
        piles().clear();
        method_5431();
    }
}
