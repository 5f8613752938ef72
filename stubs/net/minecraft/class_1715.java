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

    /** Every change of the grid (set, taken, cleared) tells the menu, which recomputes its result. */
    @Override
    public void method_5431() {
        menu.method_7609(this);
    }

    public class_9694 method_59961() {
        ArrayList<class_1799> copie = new ArrayList<>();
        for (class_1799 p : piles) copie.add(p.method_7972());
        return new class_9694(largeur, hauteur, copie);
    }
}
