// Stand-in for Minecraft's Registry (Registry): ids to values and back, filled once.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> valeurs = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registre, class_2960 id, T valeur) {
        // A value may take two ids here; Minecraft refuses that.
        if (registre.valeurs.containsKey(id)) throw new IllegalStateException("Id déjà inscrit : " + id);
        registre.valeurs.put(id, valeur);
        registre.ids.put(valeur, id);
        return valeur;
    }

    public class_2960 method_10221(T valeur) {
        return ids.get(valeur);
    }

    public T method_10223(class_2960 id) {
        return valeurs.get(id);
    }

    public Collection<T> valeurs() {
        return valeurs.values();
    }
}
