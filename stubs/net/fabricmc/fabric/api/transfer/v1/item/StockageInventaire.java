// Stand-in for Fabric's InventoryStorage (InventoryStorage): a storage over the slots of one or more inventories.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1263;
import net.minecraft.class_1799;

public final class StockageInventaire implements Storage<ItemVariant> {
    private final class_1263[] inventaires;

    /** Several inventories (the halves of a double chest) make one storage, slots in order. */
    public StockageInventaire(class_1263... inventaires) {
        this.inventaires = inventaires;
    }

    @Override
    public long insert(ItemVariant variante, long max, TransactionContext tx) {
        // A blank variant or a negative amount gives 0 here and in extract below, where Fabric's
        // item storages throw IllegalArgumentException.
        if (variante.isBlank() || max <= 0) return 0;
        long reste = max;
        // First pass tops up stacks of the same item, the second fills empty slots.
        for (int passe = 0; passe < 2; passe++) {
            for (class_1263 inv : inventaires) {
                int limite = Math.min(inv.method_5444(), variante.toStack(1).method_7914());
                for (int i = 0; i < inv.method_5439() && reste > 0; i++) {
                    class_1799 pile = inv.method_5438(i);
                    if (passe == 0 ? pile.method_7960() || !variante.matches(pile) : !pile.method_7960()) continue;
                    if (!inv.method_5437(i, variante.toStack(1))) continue;
                    int n = (int) Math.min(reste, limite - pile.method_7947());
                    if (n <= 0) continue;
                    suivre(inv, tx);
                    inv.method_5447(i, variante.toStack(pile.method_7947() + n));
                    reste -= n;
                }
            }
        }
        return max - reste;
    }

    @Override
    public long extract(ItemVariant variante, long max, TransactionContext tx) {
        if (variante.isBlank() || max <= 0) return 0;
        long reste = max;
        for (class_1263 inv : inventaires) {
            for (int i = 0; i < inv.method_5439() && reste > 0; i++) {
                class_1799 pile = inv.method_5438(i);
                if (!variante.matches(pile)) continue;
                int n = (int) Math.min(reste, pile.method_7947());
                suivre(inv, tx);
                inv.method_5447(i, pile.method_7947() > n ? variante.toStack(pile.method_7947() - n) : class_1799.field_8037);
                reste -= n;
            }
        }
        return max - reste;
    }

    /** The inventory's contents are saved the first time the transaction touches it. */
    private static void suivre(class_1263 inv, TransactionContext tx) {
        tx.participer(inv, () -> {
            class_1799[] copie = new class_1799[inv.method_5439()];
            for (int i = 0; i < copie.length; i++) copie[i] = inv.method_5438(i).method_7972();
            return () -> {
                for (int i = 0; i < copie.length; i++) inv.method_5447(i, copie[i]);
            };
        }, inv::method_5431);
    }

    @Override
    public Iterator<StorageView<ItemVariant>> iterator() {
        List<StorageView<ItemVariant>> vues = new ArrayList<>();
        for (class_1263 inv : inventaires) for (int i = 0; i < inv.method_5439(); i++) vues.add(new Vue(inv, i));
        return vues.iterator();
    }

    /** A live view of one slot. */
    private record Vue(class_1263 inv, int i) implements StorageView<ItemVariant> {
        @Override
        public boolean isResourceBlank() {
            return inv.method_5438(i).method_7960();
        }

        @Override
        public long getAmount() {
            return inv.method_5438(i).method_7947();
        }

        @Override
        public ItemVariant getResource() {
            return ItemVariant.of(inv.method_5438(i));
        }
    }
}
