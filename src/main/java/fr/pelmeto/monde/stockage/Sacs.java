package fr.pelmeto.monde.stockage;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Pont optionnel vers Sophisticated Backpacks. S'il n'est pas installé, tout est inerte et aucune
 * classe du mod n'est chargée : le joueur n'a simplement pas de sac utilisable.
 */
public final class Sacs {
    /**
     * Computed once when the class loads. When it is false, SacCompat is never touched, so the
     * backpack mod's classes are never resolved.
     */
    public static final boolean ACTIF = FabricLoader.getInstance()
            .isModLoaded("sophisticatedbackpacks");

    private Sacs() {}

    /** Premier sac du joueur (Trinkets, plastron, inventaire principal, main secondaire), ou vide. */
    public static class_1799 trouver(class_1657 joueur) {
        if (!ACTIF) return class_1799.field_8037;
        // Any failure, including linkage errors, yields an empty stack.
        try { return SacCompat.trouver(joueur); }
        catch (Throwable t) { return class_1799.field_8037; }
    }

    /**
     * This call has no ACTIF guard. The catch turns a missing mod or a read error into an empty
     * map.
     */
    public static Map<ItemVariant, Long> contenu(class_1799 sac) {
        try { return SacCompat.contenu(sac); } catch (Throwable t) { return Map.of(); }
    }

    /**
     * Unlike the other methods, exceptions here reach the caller.
     */
    public static long ranger(class_1799 sac, List<Coffres.Relie> dest, boolean auto) {
        return SacCompat.ranger(sac, dest, auto);
    }
}
