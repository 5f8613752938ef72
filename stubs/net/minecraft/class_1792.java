// Stand-in for Minecraft's Item (Item): stack size, rarity and the use hooks items override.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    /** Namespace to the names of its assets/<namespace>/lang/en_us.json files on the class path, read on first use. */
    private static final Map<String, Map<String, String>> NOMS = new HashMap<>();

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

    /** The translation key, item.<namespace>.<path>. */
    public String method_7876() {
        return cle("item", class_7923.field_41178.method_10221(this));
    }

    static String cle(String genre, class_2960 id) {
        return id == null ? "?" : genre + "." + id.method_12836() + "." + id.method_12832();
    }

    /** The display name: the translation key's name in the en_us.json files, else the id's path. */
    public class_2561 method_7848() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        if (id == null) return class_2561.method_43470("?");
        // The en_us name is fixed into a literal; the game returns translatable text that the
        // client's language resolves.
        String nom = NOMS.computeIfAbsent(id.method_12836(), class_1792::lireNoms).get(method_7876());
        return class_2561.method_43470(nom != null ? nom : id.method_12832());
    }

    private static Map<String, String> lireNoms(String espace) {
        Map<String, String> noms = new HashMap<>();
        try {
            Enumeration<URL> fichiers = class_1792.class.getClassLoader().getResources("assets/" + espace + "/lang/en_us.json");
            while (fichiers.hasMoreElements())
                try (var lecteur = new InputStreamReader(fichiers.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(lecteur).getAsJsonObject().entrySet().forEach(e -> noms.put(e.getKey(), e.getValue().getAsString()));
                }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return noms;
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

        /**
         * Rarity is ignored here; the game keeps it and uses it to colour the name.
         */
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
