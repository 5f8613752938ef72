// Stand-in for the game's packet codecs of positions, item stacks and texts (BlockPos/ItemStack/Text PACKET_CODEC): byte layouts of the host's own.
package net.minecraft;

import java.util.Map;

public final class CodecsObjets {
    private CodecsObjets() {
    }

    /** Block position: x, y, z as var-ints. */
    public static final class_9139<class_2540, class_2338> POSITION = class_9139.method_56438((p, b) -> {
        b.method_10804(p.method_10263());
        b.method_10804(p.method_10264());
        b.method_10804(p.method_10260());
    }, b -> {
        int x = b.method_10816(), y = b.method_10816();
        return new class_2338(x, y, b.method_10816());
    });

    /** Possibly empty stack: var-int count (0 = empty), item id, then its components (count, then id and bytes each). */
    public static final class_9139<class_9129, class_1799> PILE_OPTIONNELLE = class_9139.method_56438((s, b) -> {
        if (s.method_7960()) {
            b.method_10804(0);
            return;
        }
        b.method_10804(s.method_7947());
        b.method_10814(class_7923.field_41178.method_10221(s.method_7909()).toString());
        b.method_10804(s.composants().size());
        for (Map.Entry<class_9331<?>, Object> e : s.composants().entrySet()) {
            // Only this one component type can be written and any other throws, where the game's
            // stack codec carries every component a stack has.
            if (e.getKey() != class_9334.field_49628) throw new IllegalStateException("No packet codec for component " + e.getKey().id());
            b.method_10814(e.getKey().id());
            byte[] nbt = ((class_9279) e.getValue()).method_57461().enOctets();
            b.method_10804(nbt.length);
            for (byte x : nbt) b.writeByte(x);
        }
    }, b -> {
        int nombre = b.method_10816();
        if (nombre <= 0) return class_1799.field_8037;
        String id = b.method_19772();
        class_1792 objet = class_7923.field_41178.method_10223(class_2960.depuis(id));
        if (objet == null) throw new IllegalStateException("Unknown item " + id);
        class_1799 pile = new class_1799(objet, nombre);
        for (int n = b.method_10816(); n > 0; n--) {
            String type = b.method_19772();
            if (!type.equals(class_9334.field_49628.id())) throw new IllegalStateException("Unknown component " + type);
            int taille = b.method_10816();
            if (taille < 0 || taille > b.restant()) throw new IllegalStateException("Bad component length " + taille);
            byte[] nbt = new byte[taille];
            for (int i = 0; i < taille; i++) nbt[i] = b.readByte();
            pile.method_57379(class_9334.field_49628, new class_9279(class_2487.depuisOctets(nbt)));
        }
        return pile;
    });

    /** Non-empty stack: same layout, an empty stack is refused both ways. */
    public static final class_9139<class_9129, class_1799> PILE = class_9139.method_56438((s, b) -> {
        if (s.method_7960()) throw new IllegalArgumentException("Empty ItemStack not allowed");
        PILE_OPTIONNELLE.encode(b, s);
    }, b -> {
        class_1799 s = PILE_OPTIONNELLE.decode(b);
        if (s.method_7960()) throw new IllegalStateException("Empty ItemStack not allowed");
        return s;
    });

    /** Text: content, format names, then children, recursively; read back as literal texts. */
    public static final class_9139<class_9129, class_2561> TEXTE = class_9139.method_56438(CodecsObjets::ecrireTexte, CodecsObjets::lireTexte);

    private static void ecrireTexte(class_2561 t, class_2540 b) {
        class_5250 m = t instanceof class_5250 mt ? mt : t.method_27661();
        b.method_10814(m.contenu());
        // Only the style's format names are written, so hex colours, click and hover events and
        // fonts do not survive the trip, unlike the game's text codec.
        b.method_10804(m.method_10866().formats().size());
        for (class_124 f : m.method_10866().formats()) b.method_10814(f.nom());
        b.method_10804(m.enfants().size());
        for (class_2561 e : m.enfants()) ecrireTexte(e, b);
    }

    private static class_2561 lireTexte(class_2540 b) {
        class_5250 m = class_2561.method_43470(b.method_19772());
        for (int n = b.method_10816(); n > 0; n--) {
            String nom = b.method_19772();
            class_124 f = class_124.parNom(nom);
            if (f == null) throw new IllegalStateException("Unknown format " + nom);
            m.method_27692(f);
        }
        for (int n = b.method_10816(); n > 0; n--) m.method_10852(lireTexte(b));
        return m;
    }
}
