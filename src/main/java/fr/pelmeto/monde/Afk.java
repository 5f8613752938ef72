package fr.pelmeto.monde;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_2703;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_8103;
import net.minecraft.server.MinecraftServer;

/**
 * Détection et statut AFK.
 *
 * Un joueur est AFK s'il n'a ni bougé ni rien fait depuis {@link MondeConfig#afkMinutes} minutes, OU s'il a tapé
 * {@code /afk}. Pendant l'AFK : il ne prend pas de dégâts (config {@code afkImmortel}) et reçoit un préfixe
 * {@code [AFK]} dans la liste tab.
 *
 * Sortie : dès qu'il tourne la tête, agit, tape {@code /afk} à nouveau, ou se reconnecte.
 */
public final class Afk {

    private Afk() {}

    /** État d'un joueur : dernier instantané vu par le surveillant, horodatages, drapeau AFK. */
    private static final class Etat {
        // Instantané précédent.
        double x, z;
        float yaw, pitch;
        long derniereAction;
        /** Depuis quand on n'a rien vu bouger (horloge murale). */
        long inactifDepuis = System.currentTimeMillis();
        boolean afk;
        /** AFK posé via la commande. */
        boolean manuel;
        /** Dernier combat : la commande /afk est refusée dans la fenêtre de combat. */
        long dernierCombat;
    }

    private static final Map<UUID, Etat> etats = new HashMap<>();

    public static void combat(UUID joueur) {
        Etat e = etats.get(joueur);
        if (e != null) e.dernierCombat = System.currentTimeMillis();
    }

    public static boolean estAfk(class_3222 joueur) {
        Etat e = etats.get(joueur.method_5667());
        return e != null && e.afk;
    }

    public static boolean estAfk(UUID joueur) {
        Etat e = etats.get(joueur);
        return e != null && e.afk;
    }

    private static Etat etat(class_3222 joueur) {
        return etats.computeIfAbsent(joueur.method_5667(), id -> {
            Etat e = new Etat();
            photo(e, joueur);
            return e;
        });
    }

    private static void photo(Etat e, class_3222 p) {
        e.x = p.method_23317();
        e.z = p.method_23321();
        e.yaw = p.method_36454();
        e.pitch = p.method_36455();
        e.derniereAction = p.method_14219();
    }

    /** Passe du surveillant : à appeler chaque seconde de jeu. */
    public static void chaqueSeconde(MinecraftServer serveur) {
        if (!Monde.config.afk) {
            // Module coupé : sors d'éventuels AFK posés avant la coupure.
            for (class_3222 p : serveur.method_3760().method_14571()) {
                if (estAfk(p)) sortir(p, false);
            }
            return;
        }
        long maintenant = System.currentTimeMillis();
        for (class_3222 p : serveur.method_3760().method_14571()) {
            verifier(p, maintenant);
        }
    }

    public static void verifier(class_3222 p, long maintenant) {
        Etat e = etat(p);
        boolean actif = false;
        // Head rotation and the action timestamp count in any state, so they are what ends an AFK;
        // position is only judged while not AFK, so a pushed or drifting AFK player stays AFK.
        if (Math.abs(p.method_36454() - e.yaw) > 0.5f
                || Math.abs(p.method_36455() - e.pitch) > 0.5f) actif = true;
        else if (p.method_14219() != e.derniereAction) actif = true;
        else if (!e.afk && !p.method_5765() && !p.method_5799() && p.method_24828()) {
            // Au sol, hors AFK : un déplacement de plus de 20 cm compte.
            double dx = p.method_23317() - e.x;
            double dz = p.method_23321() - e.z;
            // 0.04 is 0.2 squared: the squared horizontal distance is compared to avoid a square
            // root, so moving 0.15 and 0.15 gives 0.045 and counts.
            if (dx * dx + dz * dz > 0.04) actif = true;
        }
        // Dans l'eau, monté ou en l'air : on ne juge pas la position (elle dérive toute seule).
        photo(e, p);

        if (actif) {
            e.inactifDepuis = maintenant;
            if (e.afk) sortir(p, true);
            return;
        }
        if (e.afk || p.method_7325()) return;   // spectateur : jamais mis AFK.
        // The threshold is built in long arithmetic, so 10 minutes gives 600 000 ms without int
        // overflow.
        if (maintenant - e.inactifDepuis >= Monde.config.afkMinutes * 60_000L) {
            entrer(p, false);
        }
    }

    private static void entrer(class_3222 joueur, boolean manuel) {
        Etat e = etat(joueur);
        e.afk = true;
        e.manuel = manuel;
        // Re-snapshots on entry so the head angle at the moment of going AFK is the baseline;
        // otherwise a /afk typed right after turning would end the AFK on the next pass.
        photo(e, joueur);
        if (Monde.config.afkMessages) {
            diffuser(joueur, class_2561.method_43470("💤 ").method_10852(joueur.method_5476().method_27661())
                    .method_10852(class_2561.method_43470(" est AFK"))
                    .method_27692(class_124.field_1080));
        }
        miseAJour(joueur);
    }

    private static void sortir(class_3222 joueur, boolean annoncer) {
        Etat e = etat(joueur);
        if (!e.afk) return;
        e.afk = false;
        e.manuel = false;
        // Restarts the idle clock, otherwise a player leaving AFK would be put back into it on the
        // next pass once the old idle time is reached.
        e.inactifDepuis = System.currentTimeMillis();
        if (annoncer && Monde.config.afkMessages) {
            diffuser(joueur, class_2561.method_43470("☀ ").method_10852(joueur.method_5476().method_27661())
                    .method_10852(class_2561.method_43470(" n'est plus AFK"))
                    .method_27692(class_124.field_1080));
        }
        miseAJour(joueur);
    }

    private static void diffuser(class_3222 joueur, class_2561 message) {
        if (joueur.method_5682() != null) {
            joueur.method_5682().method_3760().method_43514(message, false);
        }
    }

    /** Pousse l'entrée tab du joueur (préfixe [AFK]) et rafraîchit les mondes où il y a des joueurs. */
    private static void miseAJour(class_3222 joueur) {
        MinecraftServer serveur = joueur.method_5682();
        if (serveur == null) return;
        // Resends the tab entry with the AFK prefix added or removed; the loop then refreshes
        // every world that holds players.
        serveur.method_3760().method_14581(new class_2703(class_2703.class_5893.field_29139, joueur));
        for (class_3218 w : serveur.method_3738()) {
            if (!w.method_18456().isEmpty()) w.method_8448();
        }
    }

    /** Le nom "AFK" dans la liste tab, null si le joueur n'est pas AFK. */
    public static class_2561 nomTab(class_3222 joueur) {
        if (!estAfk(joueur)) return null;
        // The team-decorated name is copied before restyling so the formatting does not alter the
        // player's own name text.
        class_5250 propre = class_268.method_1142(joueur.method_5781(), joueur.method_5477()).method_27661();
        return class_2561.method_43470("[AFK] ").method_27692(class_124.field_1080)
                .method_10852(propre.method_27695(class_124.field_1080, class_124.field_1056));
    }

    /** {@code /afk} : pose le statut si le joueur est tranquille, le retire s'il est déjà AFK. */
    public static class_2561 commande(class_3222 joueur) {
        if (!Monde.config.afk) return class_2561.method_43470("La détection AFK est désactivée sur ce serveur.")
                .method_27692(class_124.field_1061);
        Etat e = etat(joueur);
        if (e.afk) {
            sortir(joueur, true);
            return null;
        }
        // Pas de passage AFK pendant un combat.
        long dt = System.currentTimeMillis() - e.dernierCombat;
        if (dt < Monde.config.afkCombatSecondes * 1000L) {
            return class_2561.method_43470("Tu es en combat : attends encore "
                    + ((Monde.config.afkCombatSecondes * 1000L - dt + 999) / 1000)
                    + " s avant de passer AFK.").method_27692(class_124.field_1061);
        }
        // Pas en plein saut/chute (voler compte aussi comme être posé).
        if (joueur.field_6017 > 2.0f || (!joueur.method_24828() && !joueur.method_5799()
                && !joueur.method_5765() && !joueur.method_31549().field_7479)) {
            return class_2561.method_43470("Pose-toi d'abord avant de passer AFK.").method_27692(class_124.field_1061);
        }
        entrer(joueur, true);
        return null;
    }

    public static boolean protege(class_3222 joueur, class_1282 source) {
        return Monde.config.afk && Monde.config.afkImmortel && estAfk(joueur)
                && !source.method_48789(class_8103.field_42242);   // les dégâts qui ignorent l'invulnérabilité passent quand même
    }

    public static void connexion(class_3222 joueur) {
        // Dropping the old state first means the new one is built from the current position and
        // starts not AFK, with a fresh idle clock.
        etats.remove(joueur.method_5667());   // une reconnexion repart d'un état neuf
        etat(joueur);
    }

    public static void deconnexion(class_3222 joueur) {
        etats.remove(joueur.method_5667());
    }

    public static void vider() {
        etats.clear();
    }
}
