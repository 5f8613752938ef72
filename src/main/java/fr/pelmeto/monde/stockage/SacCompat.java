package fr.pelmeto.monde.stockage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.BackpackItem;
import net.p3pp3rf1y.sophisticatedbackpacks.backpack.wrapper.BackpackWrapper;

/**
 * Pont vers Sophisticated Backpacks. N'est CHARGÉE (donc ses classes jamais résolues) que si le
 * mod est présent — via le gardien de {@link Sacs}.
 */
final class SacCompat {
    private SacCompat() {}

    /** Trouve le premier sac : Trinkets, puis plastron, inventaire principal et main secondaire. */
    static class_1799 trouver(class_1657 joueur) {
        // 1) écosystème Trinkets (si présent)
        if (FabricLoader.getInstance().isModLoaded("trinkets")) {
            // Any error, including a missing class, falls back to the vanilla slots below.
            try { class_1799 t = TrinketsLien.trouver(joueur); if (!t.method_7960()) return t; }
            catch (Throwable ignored) {}
        }
        // Search order is chest slot, then main inventory, then off-hand. The first match wins.
        class_1799 plastron = joueur.method_6118(class_1304.field_6174);
        if (plastron.method_7909() instanceof BackpackItem) return plastron;
        class_1661 inv = joueur.method_31548();
        for (class_1799 s : inv.field_7547) if (s.method_7909() instanceof BackpackItem) return s;
        for (class_1799 s : inv.field_7544) if (s.method_7909() instanceof BackpackItem) return s; // off-hand
        // The empty stack means no backpack was found; null is never returned.
        return class_1799.field_8037;
    }

    private static Storage<ItemVariant> stockage(class_1799 sac) {
        // Raw cast: the backpack's inventory handler is used as a Fabric transfer Storage.
        return (Storage) BackpackWrapper.fromStack(sac).getInventoryHandler(); // API transfer de Fabric
    }

    /** Contenu du sac (item → quantité). */
    static Map<ItemVariant, Long> contenu(class_1799 sac) {
        Map<ItemVariant, Long> map = new LinkedHashMap<>();
        for (StorageView<ItemVariant> v : stockage(sac)) {
            if (v.isResourceBlank() || v.getAmount() <= 0) continue;
            map.merge(v.getResource(), v.getAmount(), Long::sum);
        }
        return map;
    }

    /** Vide le contenu du sac dans les conteneurs. Ce qui n'y tient pas reste dans le sac.
     *  Renvoie le total rangé. */
    static long ranger(class_1799 sac, List<Coffres.Relie> dest, boolean auto) {
        Storage<ItemVariant> sacSt = stockage(sac);
        long rangeTotal = 0;
        // Iterates over a snapshot of the contents, because extracting changes the backpack while
        // the loop runs.
        for (Map.Entry<ItemVariant, Long> e : new ArrayList<>(contenu(sac).entrySet())) {
            ItemVariant var = e.getKey();
            long extrait;
            // This extraction is not committed: it only tells how much the backpack can give, so
            // nothing leaves it before the containers have taken it.
            try (Transaction tx = Transaction.openOuter()) {
                extrait = sacSt.extract(var, e.getValue(), tx);
            }
            if (extrait <= 0) continue;
            // Outside auto mode, only containers that already hold this item receive it.
            long insere = Coffres.inserer(dest, var, extrait, !auto); // hors auto : types déjà présents seulement
            // Only what the containers accepted is taken out of the backpack, in a committed
            // transaction; the rest never leaves it.
            try (Transaction tx = Transaction.openOuter()) {
                sacSt.extract(var, insere, tx);
                tx.commit();
            }
            rangeTotal += insere;
        }
        return rangeTotal;
    }
}
