// Stand-in for Minecraft's State (State): property values of an owner; every combination exists once.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
    protected final O proprietaire;
    private final Map<class_2769<?>, Comparable<?>> valeurs;
    Map<Map<class_2769<?>, Comparable<?>>, S> table;

    protected class_2688(O proprietaire, Map<class_2769<?>, Comparable<?>> valeurs) {
        this.proprietaire = proprietaire;
        this.valeurs = valeurs;
    }

    public Map<class_2769<?>, Comparable<?>> valeurs() {
        return valeurs;
    }

    public boolean method_28498(class_2769<?> propriete) {
        return valeurs.containsKey(propriete);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> propriete) {
        Comparable<?> v = valeurs.get(propriete);
        if (v == null) throw new IllegalArgumentException("Propriété absente : " + propriete.nom() + " de " + proprietaire);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> propriete, V valeur) {
        if (!valeurs.containsKey(propriete) || !propriete.valeurs().contains(valeur))
            throw new IllegalArgumentException("Valeur impossible : " + propriete.nom() + "=" + valeur);
        Map<class_2769<?>, Comparable<?>> cle = new HashMap<>(valeurs);
        cle.put(propriete, valeur);
        return table.get(cle);
    }

    @Override
    public String toString() {
        return proprietaire + valeurs.toString();
    }
}
