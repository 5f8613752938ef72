// Stand-in for Minecraft's LootTable (LootTable): pools rolled in turn; stacks past their size limit are split.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_52 {
    private final List<class_55> bassins;

    private class_52(List<class_55> bassins) {
        this.bassins = bassins;
    }

    /**
     * Draws with only a random source, with no loot context and no table-wide functions, unlike
     * Minecraft's LootTable.
     */
    public List<class_1799> generer(class_5819 aleatoire) {
        List<class_1799> brut = new ArrayList<>(), sortie = new ArrayList<>();
        for (class_55 b : bassins) b.tirer(aleatoire, brut);
        for (class_1799 pile : brut) {
            while (pile.method_7947() > pile.method_7914()) sortie.add(pile.method_7971(pile.method_7914()));
            sortie.add(pile);
        }
        return sortie;
    }

    public static final class class_53 {
        private final List<class_55> bassins = new ArrayList<>();

        public class_53 method_336(class_55.class_56 bassin) {
            bassins.add(bassin.construire());
            return this;
        }

        public class_52 construire() {
            return new class_52(List.copyOf(bassins));
        }
    }
}
