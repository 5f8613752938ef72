// Stand-in for Minecraft's AbstractBlock (AbstractBlock): block settings and the hooks blocks override.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 reglages;

    protected class_4970(class_2251 reglages) {
        this.reglages = reglages;
    }

    protected abstract MapCodec<? extends class_4970> method_53969();

    protected static <B extends class_4970> MapCodec<B> method_54094(Function<class_2251, B> fabrique) {
        return new MapCodec<>(fabrique);
    }

    protected class_2680 method_9598(class_2680 etat, class_2470 rotation) {
        return etat;
    }

    protected class_2680 method_9569(class_2680 etat, class_2415 miroir) {
        return etat;
    }

    protected class_2464 method_9604(class_2680 etat) {
        return class_2464.field_11458;
    }

    /** Share of the block broken per tick: 0 for unbreakable blocks. */
    protected float method_9594(class_2680 etat, class_1657 joueur, class_1922 vue, class_2338 pos) {
        float durete = etat.method_26214(vue, pos);
        if (durete < 0) return 0f;
        // The player is ignored here, so hardness 2 gives 1/60, while Minecraft divides the
        // player's mining speed by the hardness and then by 30 if the player can harvest the block
        // or by 100 if not.
        return durete == 0 ? 1f : 1f / durete / 30f;
    }

    /** Removes the block entity when the block changes, as blocks with an entity do. */
    protected void method_9536(class_2680 etat, class_1937 monde, class_2338 pos, class_2680 nouvelEtat, boolean deplace) {
        if (this instanceof class_2343 && !nouvelEtat.method_27852(etat.method_26204())) monde.retirerEntiteBloc(pos);
    }

    protected class_1269 method_55766(class_2680 etat, class_1937 monde, class_2338 pos, class_1657 joueur, class_3965 impact) {
        return class_1269.field_5811;
    }

    public static class class_2251 {
        float durete;
        boolean air;
        boolean fluide;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /**
         * Map colour, resistance, sounds, light level and piston behaviour are all dropped by
         * these settings here, while Minecraft keeps each of them.
         */
        public class_2251 method_31710(class_3620 couleur) {
            return this;
        }

        public class_2251 method_9629(float durete, float resistance) {
            this.durete = durete;
            return this;
        }

        public class_2251 method_9626(class_2498 sons) {
            return this;
        }

        public class_2251 method_9631(ToIntFunction<class_2680> lumiere) {
            return this;
        }

        public class_2251 method_50012(class_3619 piston) {
            return this;
        }

        /** Host: marks air, which nothing mines and anything replaces. */
        public class_2251 air() {
            this.air = true;
            return this;
        }

        /** Host: marks a fluid block (water, lava). */
        public class_2251 fluide() {
            this.fluide = true;
            this.durete = 100f;
            return this;
        }
    }

    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 bloc, Map<class_2769<?>, Comparable<?>> valeurs) {
            super(bloc, valeurs);
        }

        public class_2248 method_26204() {
            return proprietaire;
        }

        public boolean method_27852(class_2248 bloc) {
            return proprietaire == bloc;
        }

        public class_2680 method_26186(class_2470 rotation) {
            return proprietaire.method_9598((class_2680) this, rotation);
        }

        public float method_26214(class_1922 vue, class_2338 pos) {
            return proprietaire.reglages.durete;
        }

        public boolean method_26215() {
            return proprietaire.reglages.air;
        }

        public class_3610 method_26227() {
            return proprietaire.reglages.fluide ? class_3610.FLUIDE : class_3610.AUCUN;
        }
    }
}
