/*
 * Runs a four-season cycle on top of the overworld day counter. A saved offset (decalage) is
 * subtracted from the world day, the result is taken modulo four times the days per season to get
 * the day of the year, and that day divided by the days per season picks the season. demarrage
 * loads or creates the offset file; chaqueSeconde watches the day of the year, pushes it to every
 * client and announces season changes; definir rewrites the offset to jump to a chosen season and
 * day. dernierJourAnnee is shared between them, and -1 means nothing has been sent since startup.
 * arret saves and clears the path so later saves do nothing.
 */
package fr.pelmeto.monde;

import com.google.gson.JsonObject;

import java.nio.file.Path;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_5250;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.server.MinecraftServer;

/**
 * Les saisons : un cycle de 4 × N jours du monde. Le client reçoit le jour de l'année
 * (pour les couleurs) et les changements de saison sont annoncés.
 */
public final class Saisons {

    /**
     * Constant order is the order of the year: ordinal 0 to 3 is the index used by saison() and
     * definir.
     */
    public enum Saison {
        PRINTEMPS("Printemps", "🌸", class_124.field_1060, "le printemps", "Les arbres reverdissent."),
        ETE("Été", "☀", class_124.field_1054, "l'été", "Il fait beau et chaud."),
        AUTOMNE("Automne", "🍂", class_124.field_1065, "l'automne", "Les feuilles virent à l'orange et au rouge."),
        HIVER("Hiver", "❄", class_124.field_1075, "l'hiver", "La nature s'endort, l'herbe jaunit.");

        public final String nom;
        public final String icone;
        public final String article;
        public final class_124 couleur;
        public final String phrase;

        Saison(String nom, String icone, class_124 couleur, String article, String phrase) {
            this.nom = nom;
            this.icone = icone;
            this.couleur = couleur;
            this.article = article;
            this.phrase = phrase;
        }

        public class_5250 texte() {
            return class_2561.method_43470(icone + " " + nom).method_27692(couleur);
        }

        public Saison suivante() {
            // Wraps from winter back to spring; the 4 matches the number of constants.
            return values()[(ordinal() + 1) % 4];
        }

        public static Saison parNom(String recherche) {
            // Matching ignores case and treats é as e, against either the constant name or the
            // display name, so "ete", "ETE" and "Été" all give ETE; no match returns null.
            String r = recherche.toLowerCase().replace("é", "e");
            for (Saison s : values()) {
                if (s.name().toLowerCase().equals(r) || s.nom.toLowerCase().replace("é", "e").equals(r)) {
                    return s;
                }
            }
            return null;
        }
    }

    /**
     * Null before demarrage and after arret, which turns sauver into a no-op.
     */
    private static Path fichier;
    /** Décalage en jours entre le compteur de jours du monde et le cycle des saisons. */
    private static long decalage = 0L;
    /**
     * Last day of the year sent to clients; -1 makes the next chaqueSeconde sync everyone without
     * announcing.
     */
    private static int dernierJourAnnee = -1;

    private Saisons() {
    }

    public static void demarrage(MinecraftServer server) {
        fichier = server.method_27050(class_5218.field_24188).resolve("monde_saisons.json");
        JsonObject o = Fichiers.lire(fichier);
        if (o == null || !o.has("decalage")) {
            // Premier lancement : le monde démarre au printemps, jour 1.
            decalage = jourMonde(server);
            sauver();
        } else {
            decalage = Fichiers.lng(o, "decalage", 0L);
        }
        // Reset on every start so the first tick resends the day to all players.
        dernierJourAnnee = -1;
    }

    public static void arret() {
        sauver();
        fichier = null;
    }

    private static void sauver() {
        if (fichier == null) {
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("_aide", "Ne pas modifier : utiliser /saison admin definir <saison> [jour].");
        o.addProperty("decalage", decalage);
        Fichiers.ecrire(fichier, o);
    }

    // ---------- Temps ----------

    /** Nombre de jours Minecraft écoulés (basé sur le temps de jour). */
    public static long jourMonde(MinecraftServer server) {
        // floorDiv keeps negative day times on the lower day: −1 gives −1, not 0.
        return Math.floorDiv(server.method_30002().method_8532(), 24000L);
    }

    public static int duree() {
        return Monde.config.joursParSaison;
    }

    public static int jourAnnee(MinecraftServer server) {
        // floorMod keeps the result in [0, 4 × duree) even when the offset exceeds the world day:
        // with duree 7, day 3 and offset 10, −7 mod 28 = 21, winter day 1. A duree of zero makes
        // this throw ArithmeticException.
        return (int) Math.floorMod(jourMonde(server) - decalage, 4L * duree());
    }

    public static Saison saison(int jourAnnee) {
        // Clamped to 0..3, so a day of 28 with duree 7 (index 4) still gives HIVER, and a negative
        // index gives spring.
        return Saison.values()[Math.min(3, Math.max(0, jourAnnee / duree()))];
    }

    public static Saison actuelle(MinecraftServer server) {
        return saison(jourAnnee(server));
    }

    public static int jourDansSaison(MinecraftServer server) {
        // 1-based: day of year 9 with duree 7 gives 9 % 7 + 1 = 3, summer day 3.
        return jourAnnee(server) % duree() + 1;
    }

    // ---------- Cycle ----------

    /** Appelé chaque seconde : détecte le changement de jour et annonce le changement de saison. */
    public static void chaqueSeconde(MinecraftServer server) {
        if (!Monde.config.saisons) {
            return;
        }
        int jour = jourAnnee(server);
        if (jour == dernierJourAnnee) {
            return;
        }
        boolean premier = dernierJourAnnee < 0;
        // The old season is read before dernierJourAnnee is overwritten on the next line.
        Saison ancienne = premier ? null : saison(dernierJourAnnee);
        dernierJourAnnee = jour;
        Saison nouvelle = saison(jour);
        // Synchronisation des clients (couleurs et barre d'info).
        for (class_3222 joueur : server.method_3760().method_14571()) {
            envoyer(joueur, jour);
        }
        // Announces only on a real change after the first sync, and only when announcements are
        // enabled.
        if (!premier && ancienne != nouvelle && Monde.config.annonces) {
            annoncer(server, nouvelle);
        }
    }

    public static void envoyer(class_3222 joueur) {
        if (joueur.method_5682() == null) {
            return;
        }
        // With seasons off, duree() is sent as the day of the year, which saison() maps to ETE,
        // its first day.
        envoyer(joueur, Monde.config.saisons ? jourAnnee(joueur.method_5682()) : duree());
    }

    private static void envoyer(class_3222 joueur, int jourAnnee) {
        // Colours are flagged on only when both seasons and colours are enabled.
        boolean couleurs = Monde.config.saisons && Monde.config.couleurs;
        Reseau.envoyer(joueur, new Reseau.SaisonInfo(jourAnnee, duree(), couleurs));
    }

    private static void annoncer(MinecraftServer server, Saison s) {
        class_2561 grand = class_2561.method_43470(s.icone + " " + s.nom + " " + s.icone).method_27695(s.couleur, class_124.field_1067);
        class_2561 petit = class_2561.method_43470(s.phrase).method_27692(class_124.field_1080);
        for (class_3222 joueur : server.method_3760().method_14571()) {
            // Each player gets three packets built from the big and small texts, then a chat line
            // with the phrase and the season length.
            joueur.field_13987.method_14364(new class_5905(15, 70, 25));
            joueur.field_13987.method_14364(new class_5904(grand));
            joueur.field_13987.method_14364(new class_5903(petit));
            // The flag is false here, unlike connexion, which passes true for the action bar.
            joueur.method_7353(class_2561.method_43470("C'est " + s.article + " ! ").method_27692(s.couleur)
                    .method_10852(class_2561.method_43470(s.phrase + " (" + duree() + " jours)").method_27692(class_124.field_1080)), false);
        }
    }

    // ---------- Affichage ----------

    /** À la connexion : envoie la saison et affiche la description dans la barre d'action. */
    public static void connexion(class_3222 joueur) {
        envoyer(joueur);
        if (Monde.config.saisons && joueur.method_5682() != null) {
            joueur.method_7353(description(joueur.method_5682()), true);
        }
    }

    public static class_5250 description(MinecraftServer server) {
        Saison s = actuelle(server);
        int j = jourDansSaison(server);
        // Zero days left selects the "arrives tomorrow" wording; the plural s is added only above
        // 1, so duree 7 and day 6 in summer gives "encore 1 jour avant l'automne".
        int reste = duree() - j;
        class_5250 t = s.texte().method_10852(class_2561.method_43470(" — jour " + j + "/" + duree()).method_27692(class_124.field_1068));
        if (reste == 0) {
            t.method_10852(class_2561.method_43470(" (" + s.suivante().article + " arrive demain)").method_27692(class_124.field_1080));
        } else {
            t.method_10852(class_2561.method_43470(" (encore " + reste + " jour" + (reste > 1 ? "s" : "") + " avant " + s.suivante().article + ")")
                    .method_27692(class_124.field_1080));
        }
        return t;
    }

    // ---------- Admin ----------

    /** Place le monde en <saison> au jour <jour> de cette saison. */
    public static void definir(MinecraftServer server, Saison saison, int jour) {
        // jour is 1-based and clamped to 1..duree: ETE day 3 with duree 7 gives 7 + 2 = 9, and the
        // offset is set to world day − 9 so jourAnnee returns 9.
        int vise = saison.ordinal() * duree() + Math.max(0, Math.min(duree() - 1, jour - 1));
        decalage = jourMonde(server) - vise;
        sauver();
        int j = jourAnnee(server);
        // Recording the new day stops the next chaqueSeconde from resending it or announcing a
        // second time.
        dernierJourAnnee = j;
        for (class_3222 joueur : server.method_3760().method_14571()) {
            envoyer(joueur, j);
        }
        // Announces even when the chosen season equals the current one, unlike chaqueSeconde.
        if (Monde.config.annonces) {
            annoncer(server, saison);
        }
    }
}
