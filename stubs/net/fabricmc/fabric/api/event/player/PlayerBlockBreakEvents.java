// Stand-in for Fabric API's PlayerBlockBreakEvents (PlayerBlockBreakEvents): may stop a player breaking a block.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {
    public static final Event<Before> BEFORE = new Event<>(l -> (m, j, p, e, b) -> {
        for (Before x : l) if (!x.beforeBlockBreak(m, j, p, e, b)) return false;
        return true;
    });

    private PlayerBlockBreakEvents() {
    }

    public interface Before {
        boolean beforeBlockBreak(class_1937 monde, class_1657 joueur, class_2338 pos, class_2680 etat, class_2586 entite);
    }
}
