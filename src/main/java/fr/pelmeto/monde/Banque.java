package fr.pelmeto.monde;

import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * Banque du Monde : les pièces d'or en soi s'additionnent au solde de la banque pour le total du
 * "sac" ({@link #fortune}), le paiement prélève en priorité le solde puis les pièces de l'inventaire.
 *
 * Solde = pièces d'or. Stocké dans {@code monde_banque.json} à la racine du monde (un compte par joueur,
 * clé = UUID). Le fichier est réécrit par le serveur.
 */
public final class Banque {

    /** Compte d'un joueur en banque (éditable à la main dans le fichier). */
    public static final class Compte {
        /** Solde en pièces d'or. */
        public long solde;
        /** Dernier pseudo connu. */
        public String nom = "";
        /** Recette de la dernière absence (boutiques pendant que tu étais déco), en pièces, signée. */
        public long gainsAbsent;
        /** Nombre d'échanges conclus pendant cette absence. */
        public int ventesAbsent;
    }

    private static final Map<UUID, Compte> comptes = new HashMap<>();
    private static Path fichier;
    private static boolean modifie = false;
    private static MinecraftServer serveur;

    private Banque() {}

    public static void demarrage(MinecraftServer s) {
        serveur = s;
        comptes.clear();
        fichier = s.method_27050(class_5218.field_24188).resolve("monde_banque.json");
        var racine = Fichiers.lire(fichier);
        if (racine != null) {
            var map = Fichiers.objet(racine, "comptes");
            for (String cle : map.keySet()) {
                try {
                    UUID id = UUID.fromString(cle);
                    var o = map.getAsJsonObject(cle);
                    Compte c = new Compte();
                    // A hand-edited negative balance is floored at 0 on load; gains_absent stays
                    // signed.
                    c.solde = Math.max(0, Fichiers.lng(o, "solde", 0));
                    c.nom = Fichiers.chaine(o, "nom", "");
                    c.gainsAbsent = Fichiers.lng(o, "gains_absent", 0);
                    c.ventesAbsent = Fichiers.entier(o, "ventes_absent", 0);
                    comptes.put(id, c);
                } catch (Exception ignore) { /* entrée éditée à la main n'importe comment */ }
            }
        }
        // Creating accounts during load does not count as a change, so an unchanged file is not
        // rewritten.
        modifie = false;
    }

    /** Écriture paresseuse : seulement si un compte a changé. */
    public static void sauverSiModifie() {
        if (modifie) sauver();
    }

    public static void sauver() {
        if (fichier == null) return;
        var racine = new JsonObject();
        racine.addProperty("_aide", "Soldes en pièces d'or. Modifier plutôt avec /argent admin (le fichier est réécrit par le serveur).");
        var map = new JsonObject();
        for (var e : comptes.entrySet()) {
            var o = new JsonObject();
            o.addProperty("nom", e.getValue().nom);
            o.addProperty("solde", e.getValue().solde);
            // Zero recap fields are left out of the file; loading reads a missing field back as 0.
            if (e.getValue().gainsAbsent != 0) o.addProperty("gains_absent", e.getValue().gainsAbsent);
            if (e.getValue().ventesAbsent != 0) o.addProperty("ventes_absent", e.getValue().ventesAbsent);
            map.add(e.getKey().toString(), o);
        }
        racine.add("comptes", map);
        Fichiers.ecrire(fichier, racine);
        modifie = false;
    }

    public static void arret() {
        sauver();
        fichier = null;
        serveur = null;
        comptes.clear();
    }

    // -------- compte / solde --------

    /** Le compte du joueur, créé avec le capital de départ s'il n'en a pas encore (= premier accès). */
    public static Compte compte(UUID joueur) {
        return comptes.computeIfAbsent(joueur, id -> {
            Compte c = new Compte();
            c.solde = Monde.config.soldeDeDepart;
            // Creating an account marks the bank dirty, so even a read through compte persists the
            // starting balance.
            modifie = true;
            return c;
        });
    }

    public static long solde(UUID joueur) {
        Compte c = comptes.get(joueur);
        // With no account yet, reports the starting balance without creating the account, so a
        // query does not write the file.
        return c == null ? Monde.config.soldeDeDepart : c.solde;
    }

    public static void ajouter(UUID joueur, long montant) {
        // Zero or negative amounts are ignored; a debit must go through retirer.
        if (montant <= 0) return;
        Compte c = compte(joueur);
        // A positive sum can only wrap to a negative value, so sature maps that to Long.MAX_VALUE.
        c.solde = sature(c.solde + montant);
        modifie = true;
    }

    /** Débite si le solde suffit. Retourne false (rien débité) sinon. */
    public static boolean retirer(UUID joueur, long montant) {
        if (montant < 0) return false;
        if (montant == 0) return true;
        Compte c = compte(joueur);
        // Nothing is debited when the balance is too low; the balance never goes below 0 this way.
        if (c.solde < montant) return false;
        c.solde -= montant;
        modifie = true;
        return true;
    }

    public static void definir(UUID joueur, long montant) {
        // Negative values are clamped to 0.
        compte(joueur).solde = Math.max(0, montant);
        modifie = true;
    }

    /** Sature à Long.MAX_VALUE en cas de débordement. */
    private static long sature(long montant) {
        return montant < 0 ? Long.MAX_VALUE : montant;
    }

    // -------- identité --------

    /** Nom mémorisé du joueur (ou le début de son UUID à défaut). */
    public static String nom(UUID joueur) {
        Compte c = comptes.get(joueur);
        if (c != null && !c.nom.isEmpty()) return c.nom;
        if (serveur != null) {
            class_3222 enLigne = serveur.method_3760().method_14602(joueur);
            if (enLigne != null) return enLigne.method_7334().getName();
            if (serveur.method_3793() != null) {
                var prof = serveur.method_3793().method_14512(joueur);
                if (prof.isPresent()) return prof.get().getName();
            }
        }
        // Last resort: the first 8 characters of the UUID, which is its first hex group.
        return joueur.toString().substring(0, 8);
    }

    /** UUID d'un joueur par son pseudo : en ligne d'abord, puis mémoire, puis cache des profils, null si
     *  inconnu. */
    public static UUID trouver(MinecraftServer serveur, String nom) {
        class_3222 enLigne = serveur.method_3760().method_14566(nom);
        if (enLigne != null) return enLigne.method_5667();
        for (var e : comptes.entrySet()) {
            // Remembered names are compared ignoring case, and the first match in map order wins
            // if two accounts share a name.
            if (e.getValue().nom.equalsIgnoreCase(nom)) return e.getKey();
        }
        if (serveur.method_3793() != null) {
            var prof = serveur.method_3793().method_14515(nom);
            if (prof.isPresent()) return prof.get().getId();
        }
        return null;
    }

    /** Pseudos connus (en ligne d'abord, puis mémoire), dédoublonnés. */
    public static List<String> nomsConnus(MinecraftServer serveur) {
        List<String> noms = new ArrayList<>();
        for (class_3222 p : serveur.method_3760().method_14571()) noms.add(p.method_7334().getName());
        for (Compte c : comptes.values()) {
            // The duplicate check is case-sensitive, so two names differing only in case both
            // appear.
            if (!c.nom.isEmpty() && !noms.contains(c.nom)) noms.add(c.nom);
        }
        return noms;
    }

    /** Comptes les plus fortunés d'abord. */
    public static List<Map.Entry<UUID, Compte>> classement() {
        List<Map.Entry<UUID, Compte>> ordre = new ArrayList<>(comptes.entrySet());
        ordre.sort((a, b) -> Long.compare(b.getValue().solde, a.getValue().solde));
        return ordre;
    }

    // -------- pièces d'or en soi --------

    /** Nombre de pièces d'or (objet Registre.PIECE_OR) dans l'inventaire. */
    public static int piecesSurSoi(class_3222 joueur) {
        class_1661 inv = joueur.method_31548();
        int total = 0;
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 pile = inv.method_5438(i);
            if (pile.method_31574(Registre.PIECE_OR)) total += pile.method_7947();
        }
        return total;
    }

    /** Retire {@code montant} pièces d'or de l'inventaire. Retourne ce qui a été retiré. */
    public static int enleverPieces(class_3222 joueur, long montant) {
        class_1661 inv = joueur.method_31548();
        int retire = 0;
        for (int i = 0; i < inv.method_5439() && retire < montant; i++) {
            class_1799 pile = inv.method_5438(i);
            if (pile.method_31574(Registre.PIECE_OR)) {
                // Takes at most what is left to remove; the cast is safe because the result never
                // exceeds the stack size.
                int pris = (int) Math.min(pile.method_7947(), montant - retire);
                pile.method_7934(pris);
                retire += pris;
            }
        }
        // Marks the inventory changed only if something was actually removed.
        if (retire > 0) inv.method_5431();
        return retire;
    }

    /** Donne {@code montant} pièces d'or au joueur (piles de 64, gouttes si l'inventaire est plein). */
    public static void donnerPieces(class_3222 joueur, long montant) {
        while (montant > 0) {
            // Gives stacks of at most 64; 130 becomes 64, 64 and 2.
            int lot = (int) Math.min(64, montant);
            joueur.method_31548().method_7398(new class_1799(Registre.PIECE_OR, lot));
            montant -= lot;
        }
    }

    // -------- fortune = sac --------

    /** Total des richesses du joueur : pièces en banque + pièces en soi. */
    public static long fortune(class_3222 joueur) {
        return sature(solde(joueur.method_5667()) + piecesSurSoi(joueur));
    }

    /**
     * Paie {@code montant} : débite d'abord le solde, complète avec les pièces en soi. Tout ou rien : retourne
     * false sans rien toucher si la fortune est insuffisante.
     */
    public static boolean payer(class_3222 joueur, long montant) {
        if (montant <= 0) return true;
        // Checking the total first makes the payment all or nothing: nothing is debited when bank
        // plus coins cannot cover it.
        if (fortune(joueur) < montant) return false;
        // Takes what the balance can cover; for a price of 100 with a balance of 70, 70 comes from
        // the bank and 30 from the coins carried.
        long duSolde = Math.min(solde(joueur.method_5667()), montant);
        retirer(joueur.method_5667(), duSolde);
        long reste = montant - duSolde;
        if (reste > 0) enleverPieces(joueur, reste);   // la fortune couvrait : les pièces y sont forcément
        return true;
    }

    /** Note la recette d'un échange conclu pendant que le vendeur est absent (message à la
     *  reconnexion, voir {@link #connexion}). Le montant est signé. */
    public static void noterGainAbsent(UUID vendeur, long montant) {
        Compte c = compte(vendeur);
        // On overflow the old total is kept, but the trade is still counted.
        try { c.gainsAbsent = Math.addExact(c.gainsAbsent, montant); } catch (ArithmeticException a) { /* débordement : l'ancien total reste */ }
        c.ventesAbsent++;
        modifie = true;
    }

    /** À la connexion : rafraîchit le pseudo mémorisé et restitue son recap d'absence s'il y en a un. */
    public static void connexion(class_3222 joueur) {
        Compte c = compte(joueur.method_5667());
        String pseudo = joueur.method_7334().getName();
        if (!pseudo.equals(c.nom)) { c.nom = pseudo; modifie = true; }
        if (c.ventesAbsent > 0 || c.gainsAbsent != 0) {
            joueur.method_7353(class_2561.method_43470("🛒 Pendant ton absence, tes boutiques ont fait " + c.ventesAbsent
                    + " échange" + (c.ventesAbsent > 1 ? "s" : "") + " : "
                    + (c.gainsAbsent >= 0 ? "+" : "") + format(c.gainsAbsent) + " pièces. Solde : "
                    + format(c.solde) + ".").method_27692(class_124.field_1065), false);
            // The recap is shown once, then cleared and saved so it does not repeat at the next
            // login.
            c.gainsAbsent = 0;
            c.ventesAbsent = 0;
            modifie = true;
        }
    }

    /** Milliers séparés (1 234 567) — les gros comptes restent lisibles dans le chat. */
    public static String format(long v) {
        // Les espaces insécables du format français deviennent des espaces ordinaires.
        return String.format(Locale.FRANCE, "%,d", v).replace('\u202f', ' ').replace('\u00a0', ' ');
    }
}
