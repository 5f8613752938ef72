// Stand-in for Minecraft's SimpleInventory (SimpleInventory): an inventory over a plain list.
package net.minecraft;

public class class_1277 implements class_1263 {
    public final class_2371<class_1799> piles;

    public class_1277(int taille) {
        this.piles = class_2371.method_10213(taille, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return piles.size();
    }

    @Override
    public boolean method_5442() {
        for (class_1799 p : piles) if (!p.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < piles.size() ? piles.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int nombre) {
        class_1799 pris = class_1262.method_5430(piles, slot, nombre);
        if (!pris.method_7960()) method_5431();
        return pris;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(piles, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 pile) {
        piles.set(slot, pile);
        method_5431();
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 joueur) {
        return true;
    }

    @Override
    public void method_5448() {
        piles.clear();
        method_5431();
    }
}
