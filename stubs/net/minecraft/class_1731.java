// Stand-in for Minecraft's CraftingResultInventory (CraftingResultInventory): the one-stack result of a crafting grid.
package net.minecraft;

public class class_1731 extends class_1277 {
    public class_1731() {
        super(1);
    }

    @Override
    public void method_5447(int slot, class_1799 pile) {
        super.method_5447(0, pile);
    }

    public boolean method_7665(class_1937 monde, class_3222 joueur, class_8786<?> recette) {
        // Passes any non-null recipe; the game also requires it unlocked when limited crafting is
        // on.
        return recette != null;
    }
}
