// Stand-in for Fabric's ItemStorage (ItemStorage): SIDED finds the item storage of an inventory block entity.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.class_1263;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2745;

public final class ItemStorage {
    public static final Recherche SIDED = new Recherche();

    private ItemStorage() {
    }

    public static final class Recherche {
        private Recherche() {
        }

        /** A storage over the inventory at pos (both halves of a double chest), or null. */
        public Storage<ItemVariant> find(class_1937 world, class_2338 pos, class_2680 state, class_2586 be, class_2350 side) {
            if (state == null) state = world.method_8320(pos);
            if (be == null) be = world.method_8321(pos);
            // Side is ignored; Fabric limits a sided inventory to that side's slots.
            if (!(be instanceof class_1263 inv)) return null;
            class_2338 autre = be instanceof class_2595 && state != null ? class_2281.autreMoitie(state, pos) : null;
            if (autre != null && world.method_8321(autre) instanceof class_2595 moitie) {
                // The half that is not of type field_12571 comes first, whichever half was asked.
                boolean premiere = state.method_11654(class_2281.field_10770) != class_2745.field_12571;
                return premiere ? new StockageInventaire(inv, moitie) : new StockageInventaire(moitie, inv);
            }
            return new StockageInventaire(inv);
        }
    }
}
