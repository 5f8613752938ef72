// Stand-in for Minecraft's LootableContainerBlockEntity (LootableContainerBlockEntity): a block entity that is an inventory, saved as "Items".
package net.minecraft;

public abstract class class_2621 extends class_2586 implements InventaireListe {
    protected final class_2371<class_1799> piles;

    protected class_2621(class_2591<?> type, class_2338 pos, class_2680 etat, int taille) {
        super(type, pos, etat);
        this.piles = class_2371.method_10213(taille, class_1799.field_8037);
    }

    @Override
    public class_2371<class_1799> piles() {
        return piles;
    }

    @Override
    public boolean method_5443(class_1657 joueur) {
        // Distance only; Minecraft also checks the block entity is still the one at its position.
        return joueur.method_5707(field_11867.method_46558()) <= 64.0;
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registres) {
        class_1262.method_5426(nbt, piles, registres);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registres) {
        piles.clear();
        class_1262.method_5429(nbt, piles, registres);
    }
}
