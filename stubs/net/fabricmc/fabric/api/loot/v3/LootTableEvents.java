// Stand-in for Fabric's LootTableEvents (LootTableEvents): MODIFY lets mods add pools to a table while it is built.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

public final class LootTableEvents {
    public static final Event<Modify> MODIFY = new Event<>(ecouteurs -> (cle, table, source, registres) -> {
        for (Modify m : ecouteurs) m.modifyLootTable(cle, table, source, registres);
    });

    private LootTableEvents() {
    }

    @FunctionalInterface
    public interface Modify {
        void modifyLootTable(class_5321<class_52> key, class_52.class_53 tableBuilder, LootTableSource source, class_7225.class_7874 registries);
    }
}
