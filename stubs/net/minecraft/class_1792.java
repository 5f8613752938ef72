// Stand-in for Minecraft's Item (Item): stack size, rarity and the use hooks items override.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final int taillePile;
    private final class_1792 reste;

    public class_1792(class_1793 reglages) {
        this.taillePile = reglages.taillePile;
        this.reste = reglages.reste;
    }

    /** What is left in the slot once this item is used up as fuel or in a recipe (a lava bucket's bucket), or null. */
    public class_1792 method_7858() {
        return reste;
    }

    public int taillePile() {
        return taillePile;
    }

    /** The display name: the item's id path (no language files are loaded). */
    public class_2561 nom() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return class_2561.method_43470(id == null ? "?" : id.method_12832());
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1271<class_1799> method_7836(class_1937 monde, class_1657 joueur, class_1268 main) {
        return class_1271.method_22430(joueur.method_5998(main));
    }

    public class_1269 method_7884(class_1838 contexte) {
        return class_1269.field_5811;
    }

    public void method_7851(class_1799 pile, class_9635 contexte, List<class_2561> lignes, class_1836 type) {
    }

    public boolean method_7886(class_1799 pile) {
        return false;
    }

    public void method_54465(class_1799 pile, class_1937 monde, class_1657 joueur) {
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        private int taillePile = 64;
        private class_1792 reste;

        public class_1793 method_7889(int max) {
            this.taillePile = max;
            return this;
        }

        public class_1793 method_7896(class_1792 reste) {
            this.reste = reste;
            return this;
        }

        public class_1793 method_7894(class_1814 rarete) {
            return this;
        }

        public class_1793 method_24359() {
            return this;
        }
    }

    /** Tooltip context: no registries or map state are needed here. */
    public interface class_9635 {
        class_9635 VIDE = new class_9635() {
        };
    }
}
