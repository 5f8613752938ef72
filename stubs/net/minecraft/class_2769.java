// Stand-in for Minecraft's Property (Property): a named block state property and its values.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String nom;
    private final List<T> valeurs;

    protected class_2769(String nom, List<T> valeurs) {
        this.nom = nom;
        this.valeurs = valeurs;
    }

    public String nom() {
        return nom;
    }

    public List<T> valeurs() {
        return valeurs;
    }

}
