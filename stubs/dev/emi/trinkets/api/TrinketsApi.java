// Stand-in for the optional trinket mod's TrinketsApi (TrinketsApi): gives a player's trinket slots, kept per entity.
package dev.emi.trinkets.api;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class TrinketsApi {
    private static final Map<class_1309, TrinketComponent> COMPOSANTS = new WeakHashMap<>();

    private TrinketsApi() {
    }

    /** Players have trinket slots; other entities have none. */
    public static Optional<TrinketComponent> getTrinketComponent(class_1309 entite) {
        if (!(entite instanceof class_1657)) return Optional.empty();
        return Optional.of(COMPOSANTS.computeIfAbsent(entite, e -> new TrinketComponent()));
    }

    /** Puts a stack in the named trinket slot (index 0) of a player, e.g. "chest/back". */
    public static void equiper(class_1309 entite, String emplacement, class_1799 pile) {
        getTrinketComponent(entite).orElseThrow().equiper(new SlotReference(emplacement, 0), pile);
    }
}
