// Stand-in for Minecraft's loot table manager (LootManager): builds the vanilla loot tables and generates their loot.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;

public final class TablesButin {
    private static final Map<class_2960, class_52> TABLES = new LinkedHashMap<>();

    private TablesButin() {
    }

    /** Builds every vanilla table, firing LootTableEvents.MODIFY for each; called at server start. */
    public static void construire() {
        // These pools are short lists of their own, not the game's real contents for these tables.
        TABLES.clear();
        // Entries are "item weight min max".
        table("chests/simple_dungeon",
                bassin(1, 3, "iron_ingot 10 1 4", "coal 15 1 4", "torch 10 1 8"),
                bassin(3, 3, "cobblestone 10 1 8", "dirt 10 1 8"));
        table("chests/village/village_weaponsmith", bassin(3, 8, "iron_ingot 10 1 5", "coal 10 1 4", "oak_log 5 3 7", "stick 10 1 4"));
        table("chests/abandoned_mineshaft",
                bassin(2, 4, "iron_ingot 10 1 5", "coal 10 3 8", "torch 15 1 16", "oak_planks 10 1 8"),
                bassin(1, 3, "dirt 10 1 16", "stone 10 1 16", "cobblestone 10 1 16"));
        table("entities/zombie", bassin(1, 1, "iron_ingot 1 1 1").method_356(class_219.method_932(0.025F)));
    }

    private static void table(String chemin, class_55.class_56... bassins) {
        class_2960 id = class_2960.method_60655("minecraft", chemin);
        class_52.class_53 table = new class_52.class_53();
        for (class_55.class_56 b : bassins) table.method_336(b);
        // Only MODIFY fires here, where the game also fires REPLACE before it and ALL_LOADED once
        // all tables are built.
        LootTableEvents.MODIFY.invoker().modifyLootTable(class_5321.de(id), table, LootTableSource.VANILLA, class_7225.class_7874.VIDE);
        TABLES.put(id, table.construire());
    }

    private static class_55.class_56 bassin(int min, int max, String... entrees) {
        class_55.class_56 b = class_55.method_347().method_352(min == max ? class_44.method_32448(min) : class_5662.method_32462(min, max));
        for (String e : entrees) {
            String[] m = e.split(" ");
            class_1792 objet = class_7923.field_41178.method_10223(class_2960.method_60655("minecraft", m[0]));
            int a = Integer.parseInt(m[2]), z = Integer.parseInt(m[3]);
            b.method_351(class_77.method_411(objet)
                    .method_438(class_141.method_621(a == z ? class_44.method_32448(a) : class_5662.method_32462(a, z)))
                    .poids(Integer.parseInt(m[1])));
        }
        return b;
    }

    /** Rolls the table's pools; an unknown id gives no loot. */
    public static List<class_1799> generer(class_2960 id, class_5819 aleatoire) {
        class_52 table = TABLES.get(id);
        return table == null ? List.of() : table.generer(aleatoire);
    }
}
