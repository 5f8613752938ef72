// Stand-in for Minecraft's SimpleInventory (SimpleInventory): an inventory over a plain list.
package net.minecraft;

public class class_1277 implements InventaireListe {
    public final class_2371<class_1799> piles;

    public class_1277(int taille) {
        this.piles = class_2371.method_10213(taille, class_1799.field_8037);
    }

    @Override
    public class_2371<class_1799> piles() {
        return piles;
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 joueur) {
        return true;
    }

}
