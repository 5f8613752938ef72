// Stand-in for Minecraft's CraftingRecipeInput (CraftingRecipeInput): the stacks of a crafting grid.
package net.minecraft;

import java.util.List;

public record class_9694(int largeur, int hauteur, List<class_1799> piles) implements class_9695 {
    public class_1799 pile(int x, int y) {
        return piles.get(y * largeur + x);
    }
}
