// Stand-in for the optional backpack mod's BackpackWrapper (BackpackWrapper): the bag's 27 slots, kept in the stack's custom data.
package net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.item.StockageInventaire;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_1262;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_7225;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class BackpackWrapper {
    /**
     * Always 27 slots in this stub; in the mod the slot count depends on the backpack tier.
     */
    private static final int TAILLE = 27;
    private final class_1799 sac;

    private BackpackWrapper(class_1799 sac) {
        this.sac = sac;
    }

    public static BackpackWrapper fromStack(class_1799 sac) {
        return new BackpackWrapper(sac);
    }

    /** A storage over the bag's contents, read from its stack now; every change is written back to the stack. */
    public Storage<ItemVariant> getInventoryHandler() {
        class_1277 inventaire = new class_1277(TAILLE) {
            @Override
            public void method_5431() {
                class_9279.method_57452(class_9334.field_49628, sac, nbt -> class_1262.method_5426(nbt, piles, class_7225.class_7874.VIDE));
            }
        };
        class_9279 donnees = sac.method_57824(class_9334.field_49628);
        if (donnees != null) class_1262.method_5429(donnees.method_57461(), inventaire.piles, class_7225.class_7874.VIDE);
        return new StockageInventaire(inventaire);
    }
}
