// Stand-in for Minecraft's CraftingResultSlot (CraftingResultSlot): the result slot; taking from it uses one of each ingredient.
package net.minecraft;

public class class_1734 extends class_1735 {
    private final class_1715 grille;

    public class_1734(class_1657 joueur, class_1715 grille, class_1263 resultat, int index, int x, int y) {
        super(resultat, index, x, y);
        this.grille = grille;
    }

    @Override
    public boolean method_7680(class_1799 pile) {
        return false;
    }

    @Override
    public void method_7667(class_1657 joueur, class_1799 pile) {
        // Takes one of each ingredient but leaves no remainders; the game puts back leftovers such
        // as empty buckets.
        for (int i = 0; i < grille.method_5439(); i++)
            if (!grille.method_5438(i).method_7960()) grille.method_5434(i, 1);
        method_7668();
    }
}
