// Stand-in for Minecraft's ChestBlock (ChestBlock): a chest facing the placer, joining a single chest beside it into a double chest.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.List;

public class class_2281 extends class_2237 {
    public static final class_2754<class_2745> field_10770 = new class_2754<>("type", List.of(class_2745.values()));
    public static final class_2753 FACING = class_2741.field_12481;

    public class_2281(class_4970.class_2251 reglages) {
        super(reglages);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return method_54094(class_2281::new);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> constructeur) {
        // The chest here has only facing and type, whereas Minecraft's chest also has a
        // waterlogged property.
        constructeur.method_11667(FACING, field_10770);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 etat) {
        return new class_2595(pos, etat);
    }

    /** The other half's position, or null for a single chest. */
    public static class_2338 autreMoitie(class_2680 etat, class_2338 pos) {
        class_2745 type = etat.method_11654(field_10770);
        if (type == class_2745.field_12569) return null;
        class_2350 face = etat.method_11654(FACING);
        return pos.method_10093(type == class_2745.field_12574 ? face.method_10170() : face.method_10170().method_10153());
    }

    @Override
    public class_2680 method_9605(class_1750 contexte) {
        class_2350 face = contexte.method_8042().method_10153();
        class_2680 etat = method_9564().method_11657(FACING, face);
        // Sneaking always gives a single chest here, whereas Minecraft's ChestBlock, when sneaking
        // onto a horizontal side of a chest, tries to join that chest.
        if (contexte.method_8036() != null && contexte.method_8036().method_5715()) return etat;
        class_1937 monde = contexte.method_8045();
        class_2338 pos = contexte.method_8037();
        for (class_2745 type : new class_2745[] { class_2745.field_12574, class_2745.field_12571 }) {
            class_2680 candidat = etat.method_11657(field_10770, type);
            class_2680 voisin = monde.method_8320(autreMoitie(candidat, pos));
            if (voisin.method_27852(this) && voisin.method_11654(FACING) == face
                    && voisin.method_11654(field_10770) == class_2745.field_12569) return candidat;
        }
        return etat;
    }

    @Override
    public void method_9567(class_1937 monde, class_2338 pos, class_2680 etat, class_1309 placeur, class_1799 pile) {
        class_2338 autre = autreMoitie(etat, pos);
        if (autre != null) {
            class_2745 inverse = etat.method_11654(field_10770) == class_2745.field_12574 ? class_2745.field_12571 : class_2745.field_12574;
            monde.method_8652(autre, monde.method_8320(autre).method_11657(field_10770, inverse), 3);
        }
    }

    @Override
    protected void method_9536(class_2680 etat, class_1937 monde, class_2338 pos, class_2680 nouvelEtat, boolean deplace) {
        if (!nouvelEtat.method_27852(this)) {
            class_2338 autre = autreMoitie(etat, pos);
            if (autre != null && monde.method_8320(autre).method_27852(this))
                monde.method_8652(autre, monde.method_8320(autre).method_11657(field_10770, class_2745.field_12569), 3);
            if (monde.method_8321(pos) instanceof class_1263 inv) class_1264.method_5451(monde, pos, inv);
        }
        super.method_9536(etat, monde, pos, nouvelEtat, deplace);
    }
}
