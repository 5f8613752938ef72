// Stand-in for Minecraft's ArrayPropertyDelegate (ArrayPropertyDelegate): properties kept in an array.
package net.minecraft;

public class class_3919 implements class_3913 {
    private final int[] valeurs;

    public class_3919(int taille) {
        this.valeurs = new int[taille];
    }

    @Override
    public int method_17390(int index) {
        return valeurs[index];
    }

    @Override
    public void method_17391(int index, int valeur) {
        valeurs[index] = valeur;
    }

    @Override
    public int method_17389() {
        return valeurs.length;
    }
}
