// Stand-in for Minecraft's StateManager (StateManager): builds every state of an owner from its properties.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2689<O, S extends class_2688<O, S>> {
    private final List<S> etats = new ArrayList<>();

    private class_2689(O proprietaire, List<class_2769<?>> proprietes, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> fabrique) {
        List<Map<class_2769<?>, Comparable<?>>> combinaisons = new ArrayList<>();
        combinaisons.add(new LinkedHashMap<>());
        for (class_2769<?> p : proprietes) {
            List<Map<class_2769<?>, Comparable<?>>> suite = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> c : combinaisons)
                for (Comparable<?> v : p.valeurs()) {
                    Map<class_2769<?>, Comparable<?>> n = new LinkedHashMap<>(c);
                    n.put(p, v);
                    suite.add(n);
                }
            combinaisons = suite;
        }
        Map<Map<class_2769<?>, Comparable<?>>, S> table = new HashMap<>();
        for (Map<class_2769<?>, Comparable<?>> c : combinaisons) {
            S etat = fabrique.apply(proprietaire, c);
            etat.table = table;
            table.put(new HashMap<>(c), etat);
            etats.add(etat);
        }
    }

    public S method_11664() {
        return etats.get(0);
    }

    public List<S> etats() {
        return etats;
    }

    public static class class_2690<O, S extends class_2688<O, S>> {
        private final List<class_2769<?>> proprietes = new ArrayList<>();

        public class_2690<O, S> method_11667(class_2769<?>... ajout) {
            // No checks here; Minecraft's add throws IllegalArgumentException for a duplicate or
            // malformed property name or a property with fewer than two values.
            proprietes.addAll(List.of(ajout));
            return this;
        }

        public class_2689<O, S> construire(O proprietaire, BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> fabrique) {
            return new class_2689<>(proprietaire, proprietes, fabrique);
        }
    }
}
