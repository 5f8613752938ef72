// Stand-in for Minecraft's ShapedRecipe (ShapedRecipe): a crafting pattern, matched wherever it sits in the grid.
package net.minecraft;

import java.util.Arrays;

public final class RecetteAtelier implements class_3955 {
    private final class_1799 resultat;
    private final int largeur;
    private final class_1792[] motif;

    /** The pattern row by row, {@code largeur} cells a row; null is an empty cell. */
    public RecetteAtelier(class_1799 resultat, int largeur, class_1792... motif) {
        this.resultat = resultat;
        this.largeur = largeur;
        this.motif = motif;
    }

    @Override
    public boolean method_8115(class_9694 entree, class_1937 monde) {
        int minX = 99, minY = 99, maxX = -1, maxY = -1;
        for (int y = 0; y < entree.hauteur(); y++)
            for (int x = 0; x < entree.largeur(); x++)
                if (!entree.pile(x, y).method_7960()) {
                    minX = Math.min(minX, x); minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x); maxY = Math.max(maxY, y);
                }
        int hauteur = motif.length / largeur;
        // Only the pattern as written matches, where the game's shaped recipe also accepts its
        // left-right mirror.
        if (maxX < 0 || maxX - minX + 1 != largeur || maxY - minY + 1 != hauteur) return false;
        for (int y = 0; y < hauteur; y++)
            for (int x = 0; x < largeur; x++) {
                class_1799 pile = entree.pile(minX + x, minY + y);
                class_1792 voulu = motif[y * largeur + x];
                // Each cell takes exactly one item, where the game's ingredients may accept
                // several items or a tag.
                if (voulu == null ? !pile.method_7960() : !pile.method_31574(voulu)) return false;
            }
        return true;
    }

    @Override
    public class_1799 method_8116(class_9694 entree, class_7225.class_7874 registres) {
        return resultat.method_7972();
    }

    @Override
    public String toString() {
        return resultat + " <- " + Arrays.toString(motif);
    }
}
