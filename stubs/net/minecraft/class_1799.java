// Stand-in for Minecraft's ItemStack (ItemStack): an item, a count and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1935) null, 0);
    public static final class_9139<class_9129, class_1799> field_48349 = CodecsObjets.PILE;
    public static final class_9139<class_9129, class_1799> field_49268 = CodecsObjets.PILE_OPTIONNELLE;

    private final class_1792 objet;
    private int nombre;
    private final Map<class_9331<?>, Object> composants = new HashMap<>();

    public class_1799(class_1935 objet) {
        this(objet, 1);
    }

    public class_1799(class_1935 objet, int nombre) {
        this.objet = objet == null ? null : objet.method_8389();
        this.nombre = nombre;
    }

    public Map<class_9331<?>, Object> composants() {
        return composants;
    }

    public class_1792 method_7909() {
        return method_7960() ? null : objet;
    }

    public boolean method_7960() {
        return objet == null || nombre <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : nombre;
    }

    public void method_7939(int nombre) {
        if (this != field_8037) this.nombre = nombre;
    }

    public void method_7933(int n) {
        method_7939(nombre + n);
    }

    public void method_7934(int n) {
        method_7933(-n);
    }

    public int method_7914() {
        // This reads only the item's own size, so an empty stack gives 64, unlike the game, which
        // reads the max-stack-size component and gives 1 when there is none.
        return objet == null ? 64 : objet.taillePile();
    }

    public class_2561 method_7964() {
        return method_7960() ? class_2561.method_43470("air") : objet.method_7848();
    }

    public boolean method_31574(class_1792 autre) {
        return !method_7960() && objet == autre;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        return method_46651(nombre);
    }

    public class_1799 method_46651(int n) {
        if (method_7960() || n <= 0) return field_8037;
        class_1799 copie = new class_1799(objet, n);
        copie.composants.putAll(composants);
        return copie;
    }

    public class_1799 method_7971(int n) {
        int pris = Math.min(n, method_7947());
        class_1799 part = method_46651(pris);
        method_7934(pris);
        return part;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return (T) composants.get(type);
    }

    public <T> void method_57379(class_9331<T> type, T valeur) {
        if (valeur == null) composants.remove(type);
        else composants.put(type, valeur);
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7960() || b.method_7960()) return a.method_7960() && b.method_7960();
        return a.objet == b.objet && a.composants.equals(b.composants);
    }

    public Optional<Object> method_32347() {
        // This always gives empty, unlike the game, which asks the item for its tooltip data.
        return Optional.empty();
    }

    public boolean method_45435(class_7699 fonctions) {
        // This always gives true, unlike the game, which checks the item against the enabled
        // feature set.
        return true;
    }

    /** Writes id, count and custom data, as the stack's save format. */
    public class_2520 method_57358(class_7225.class_7874 registres) {
        // Components other than custom data are dropped, unlike the game's codec, which writes all
        // of them.
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(class_7923.field_41178.method_10221(objet)));
        nbt.method_10569("count", nombre);
        class_9279 donnees = method_57824(class_9334.field_49628);
        if (donnees != null) nbt.method_10566("custom_data", donnees.method_57461());
        return nbt;
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registres, class_2520 element) {
        if (!(element instanceof class_2487 nbt)) return Optional.empty();
        class_1792 objet = class_7923.field_41178.method_10223(class_2960.depuis(nbt.method_10558("id")));
        if (objet == null) return Optional.empty();
        class_1799 pile = new class_1799(objet, nbt.method_10545("count") ? nbt.method_10550("count") : 1);
        if (nbt.method_10545("custom_data")) pile.method_57379(class_9334.field_49628, new class_9279(nbt.method_10562("custom_data")));
        return Optional.of(pile);
    }

    @Override
    public String toString() {
        return method_7960() ? "0 air" : nombre + " " + objet;
    }
}
