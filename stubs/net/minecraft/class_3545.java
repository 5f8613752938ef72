// Stand-in for Minecraft's Pair (Pair): two values, left and right.
package net.minecraft;

public final class class_3545<A, B> {
    private final A gauche;
    private final B droite;

    public class_3545(A gauche, B droite) {
        this.gauche = gauche;
        this.droite = droite;
    }

    public B method_15441() {
        return droite;
    }
}
