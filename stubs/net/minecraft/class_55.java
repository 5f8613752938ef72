// Stand-in for Minecraft's LootPool (LootPool): rolls weighted entries a drawn number of times if its conditions pass.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_55 {
    private final class_5658 tirages;
    private final List<class_5341> conditions;
    private final List<class_79> entrees;

    private class_55(class_5658 tirages, List<class_5341> conditions, List<class_79> entrees) {
        this.tirages = tirages;
        this.conditions = conditions;
        this.entrees = entrees;
    }

    public static class_56 method_347() {
        return new class_56();
    }

    public void tirer(class_5819 aleatoire, List<class_1799> sortie) {
        // Conditions see only the random source, not Minecraft's loot context.
        for (class_5341 c : conditions) if (!c.teste(aleatoire)) return;
        int total = 0;
        for (class_79 e : entrees) total += e.poids;
        if (total <= 0) return;
        // Rolls are only the drawn number; Minecraft's pool also adds luck-scaled bonus rolls and
        // quality-adjusted weights.
        for (int n = tirages.entier(aleatoire); n > 0; n--) {
            int t = aleatoire.method_43048(total);
            for (class_79 e : entrees) {
                if ((t -= e.poids) < 0) {
                    e.generer(aleatoire, sortie);
                    break;
                }
            }
        }
    }

    public static final class class_56 {
        private class_5658 tirages = class_44.method_32448(1);
        private final List<class_5341> conditions = new ArrayList<>();
        private final List<class_79> entrees = new ArrayList<>();

        public class_56 method_352(class_5658 tirages) {
            this.tirages = tirages;
            return this;
        }

        public class_56 method_356(class_5341.class_210 condition) {
            conditions.add(condition.construire());
            return this;
        }

        public class_56 method_351(class_79.class_80 entree) {
            entrees.add(entree.construire());
            return this;
        }

        public class_55 construire() {
            return new class_55(tirages, List.copyOf(conditions), List.copyOf(entrees));
        }
    }
}
