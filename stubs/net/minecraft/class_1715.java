// Stand-in for Minecraft's CraftingInventory (CraftingInventory): the crafting grid, telling its menu of each change.
package net.minecraft;

import java.util.ArrayList;

public class class_1715 extends class_1277 {
    private final class_1703 menu;
    private final int largeur, hauteur;

    public class_1715(class_1703 menu, int largeur, int hauteur) {
        super(largeur * hauteur);
        this.menu = menu;
        this.largeur = largeur;
        this.hauteur = hauteur;
    }

    @Override
    public class_1799 method_5434(int slot, int nombre) {
        class_1799 pris = class_1262.method_5430(piles, slot, nombre);
        if (!pris.method_7960()) menu.method_7609(this);
        return pris;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(piles, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 pile) {
        piles.set(slot, pile);
        menu.method_7609(this);
    }

    public class_9694 method_59961() {
        ArrayList<class_1799> copie = new ArrayList<>();
        for (class_1799 p : piles) copie.add(p.method_7972());
        return new class_9694(largeur, hauteur, copie);
    }
}
