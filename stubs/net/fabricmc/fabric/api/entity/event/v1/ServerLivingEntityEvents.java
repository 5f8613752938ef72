// Stand-in for Fabric API's ServerLivingEntityEvents (ServerLivingEntityEvents): damage allowed, damage taken, death.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(l -> (e, s, m) -> {
        for (AllowDamage x : l) if (!x.allowDamage(e, s, m)) return false;
        return true;
    });
    public static final Event<AfterDamage> AFTER_DAMAGE = new Event<>(l -> (e, s, b, t, k) -> l.forEach(x -> x.afterDamage(e, s, b, t, k)));
    public static final Event<AfterDeath> AFTER_DEATH = new Event<>(l -> (e, s) -> l.forEach(x -> x.afterDeath(e, s)));

    private ServerLivingEntityEvents() {
    }

    public interface AllowDamage {
        boolean allowDamage(class_1309 entite, class_1282 source, float montant);
    }

    public interface AfterDamage {
        void afterDamage(class_1309 entite, class_1282 source, float degatsBase, float degatsSubis, boolean bloque);
    }

    public interface AfterDeath {
        void afterDeath(class_1309 entite, class_1282 source);
    }
}
