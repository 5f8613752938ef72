// Stand-in for Fabric API's AttackEntityCallback (AttackEntityCallback): a player attacks an entity; a non-PASS result stops it.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

public interface AttackEntityCallback {
    Event<AttackEntityCallback> EVENT = new Event<>(l -> (j, m, h, e, r) -> {
        for (AttackEntityCallback x : l) {
            class_1269 res = x.interact(j, m, h, e, r);
            if (res != class_1269.field_5811) return res;
        }
        return class_1269.field_5811;
    });

    /**
     * Fabric types impact as a nullable EntityHitResult.
     */
    class_1269 interact(class_1657 joueur, class_1937 monde, class_1268 main, class_1297 entite, Object impact);
}
