// Stand-in for Minecraft's LeafEntry (LeafEntry): an entry that makes one stack and runs its functions on it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public abstract class class_85 extends class_79 {
    private final List<class_117> fonctions;

    /**
     * Entries here have no conditions or quality; Minecraft's leaf entries have both and give
     * nothing when a condition fails.
     */
    protected class_85(int poids, List<class_117> fonctions) {
        super(poids);
        this.fonctions = fonctions;
    }

    protected abstract class_1799 creer();

    @Override
    public void generer(class_5819 aleatoire, List<class_1799> sortie) {
        class_1799 pile = creer();
        for (class_117 f : fonctions) pile = f.appliquer(pile, aleatoire);
        if (!pile.method_7960()) sortie.add(pile);
    }

    public static class class_86 extends class_79.class_80 {
        private final List<class_117> fonctions = new ArrayList<>();
        private final BiFunction<Integer, List<class_117>, class_85> fabrique;

        public class_86(BiFunction<Integer, List<class_117>, class_85> fabrique) {
            this.fabrique = fabrique;
        }

        public class_86 method_438(class_117.class_118 fonction) {
            fonctions.add(fonction.construire());
            return this;
        }

        @Override
        public class_79 construire() {
            return fabrique.apply(poids, List.copyOf(fonctions));
        }
    }
}
