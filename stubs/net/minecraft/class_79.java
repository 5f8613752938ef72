// Stand-in for Minecraft's LootPoolEntry (LootPoolEntry): a weighted choice of a pool that adds stacks.
package net.minecraft;

import java.util.List;

public abstract class class_79 {
    final int poids;

    protected class_79(int poids) {
        this.poids = poids;
    }

    public abstract void generer(class_5819 aleatoire, List<class_1799> sortie);

    public abstract static class class_80 {
        protected int poids = 1;

        /** The entry's weight among the pool's entries (1 by default). */
        public class_80 poids(int poids) {
            this.poids = poids;
            return this;
        }

        public abstract class_79 construire();
    }
}
