// Stand-in for Fabric's LootTableSource (LootTableSource): where a loot table came from.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
    VANILLA, REPLACED, MOD, DATA_PACK
}
