/*
 * Reads and writes the mod's JSON files with Gson, without throwing errors to callers. lire
 * returns null for a missing file, unparseable text or a root that is not an object. When parsing
 * fails it also copies the file aside with a ".illisible" suffix. ecrire writes to a ".tmp"
 * sibling and moves it over the target, atomically when the move allows it. The typed getters
 * return the given default for a null source, a missing key or an unconvertible value. Errors are
 * only logged through Monde.LOGGER.
 */
package fr.pelmeto.monde;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * Lecture JSON tolérante et écriture atomique.
 */
public final class Fichiers {

    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    private Fichiers() {}

    /** Lit un objet JSON ; retourne {@code null} si le fichier est absent, illisible ou incohérent. */
    public static JsonObject lire(Path fichier) {
        if (fichier == null || !Files.exists(fichier)) return null;
        try (Reader reader = Files.newBufferedReader(fichier, StandardCharsets.UTF_8)) {
            JsonElement racine = JsonParser.parseReader(reader);
            // A well-formed array or primitive at the root also gives null, the same as an
            // unreadable file.
            return racine != null && racine.isJsonObject() ? racine.getAsJsonObject() : null;
        } catch (Exception erreur) {
            Monde.LOGGER.error("[Monde] Fichier illisible {} : {}", fichier, erreur.toString());
            // The backup replaces any earlier ".illisible" copy, and a failure to copy is silently
            // ignored.
            try {
                Files.copy(fichier, fichier.resolveSibling(fichier.getFileName() + ".illisible"),
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception ignorée) {}
            return null;
        }
    }

    /** Écrit dans un temporaire puis déplace : une coupure de courant ne laisse pas un JSON coupé. */
    public static void ecrire(Path fichier, JsonElement contenu) {
        if (fichier == null) return;
        try {
            Files.createDirectories(fichier.getParent());
            Path temporaire = fichier.resolveSibling(fichier.getFileName() + ".tmp");
            try (Writer writer = Files.newBufferedWriter(temporaire, StandardCharsets.UTF_8)) {
                GSON.toJson(contenu, writer);
            }
            // Some file systems cannot move atomically; the fallback still replaces the target but
            // loses the all-or-nothing guarantee.
            try {
                Files.move(temporaire, fichier, StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.ATOMIC_MOVE);
            } catch (Exception atomiqueImpossible) {
                Files.move(temporaire, fichier, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (Exception erreur) {
            Monde.LOGGER.error("[Monde] Impossible d'écrire {} : {}", fichier, erreur.toString());
        }
    }

    // ---- Lecteurs défensifs ----

    public static JsonObject objet(JsonObject source, String cle) {
        // The fallback is a new empty object that is not attached to source, so chained lookups
        // never see null, but anything added to it is not stored in source.
        return source != null && source.has(cle) && source.get(cle).isJsonObject()
                ? source.getAsJsonObject(cle) : new JsonObject();
    }

    public static long lng(JsonObject source, String cle, long défaut) {
        // A value that Gson cannot convert, such as the string "abc", throws inside getAsLong and
        // returns défaut.
        try { return source != null && source.has(cle) ? source.get(cle).getAsLong() : défaut; }
        catch (Exception erreur) { return défaut; }
    }

    public static int entier(JsonObject source, String cle, int défaut) {
        try { return source != null && source.has(cle) ? source.get(cle).getAsInt() : défaut; }
        catch (Exception erreur) { return défaut; }
    }

    public static double dbl(JsonObject source, String cle, double défaut) {
        try { return source != null && source.has(cle) ? source.get(cle).getAsDouble() : défaut; }
        catch (Exception erreur) { return défaut; }
    }

    public static boolean bool(JsonObject source, String cle, boolean défaut) {
        try { return source != null && source.has(cle) ? source.get(cle).getAsBoolean() : défaut; }
        catch (Exception erreur) { return défaut; }
    }

    public static String chaine(JsonObject source, String cle, String défaut) {
        // An explicit JSON null is treated like a missing key, so it also returns défaut.
        try { return source != null && source.has(cle) && !source.get(cle).isJsonNull()
                ? source.get(cle).getAsString() : défaut; }
        catch (Exception erreur) { return défaut; }
    }
}
