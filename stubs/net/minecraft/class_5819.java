// Stand-in for Minecraft's Random (Random): a random source backed by java.util.Random.
package net.minecraft;

import java.util.Random;

public final class class_5819 {
    private final Random aleatoire;

    private class_5819(Random aleatoire) {
        this.aleatoire = aleatoire;
    }

    public static class_5819 method_43047() {
        return new class_5819(new Random());
    }

    /** A seeded source, so the host can replay a draw. */
    public static class_5819 avecGraine(long graine) {
        return new class_5819(new Random(graine));
    }

    public int method_43048(int borne) {
        return aleatoire.nextInt(borne);
    }

    public double method_43058() {
        return aleatoire.nextDouble();
    }
}
