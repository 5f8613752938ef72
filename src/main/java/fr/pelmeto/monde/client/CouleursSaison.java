package fr.pelmeto.monde.client;

import net.minecraft.class_2338;
import net.minecraft.class_310;

/**
 * Couleur des feuilles et de l'herbe selon la saison du monde — côté client seulement.
 * Le rendu n'est rechargé que quand la saison ou le cran de fondu change vraiment.
 */
public final class CouleursSaison {
    private CouleursSaison() {
    }

    /**
     * These fields are volatile because recevoir writes them while the colour functions read them.
     */
    private static volatile boolean actif = false;

    /** 0 printemps, 1 été, 2 automne, 3 hiver. */
    private static volatile int saison = 1;

    /** 0–1 : le bout de saison déjà passé, pour fondre vers la suivante. */
    private static volatile float transition = 0f;

    /** Dernier état appliqué (saison * 16 + cran de fondu, -1 si inactif) : sert à ne
     *  redessiner qu'au changement. */
    private static int etat = Integer.MIN_VALUE;

    // Teintes saisonnières (RVB, -1 = aucune) et force du mélange, par saison.
    private static final int[] HERBE = {0x6cc94a, -1, 0xc2a33e, 0x9c9a78}; // printemps, été, automne, hiver
    private static final float[] FORCE_HERBE = {0.30f, 0.00f, 0.45f, 0.55f};   // 0 = couleur native, > 0 = la teinte s'imprime

    private static final int[] FEUILLES = {0x7acf50, -1, -1, 0x8a7552}; // printemps, été, automne, hiver
    private static final float[] FORCE_FEUILLES = {0.30f, 0.00f, 0.80f, 0.60f}; // 0 = couleur native, > 0 = la teinte s'imprime

    /** Palette d'automne : les feuilles ne prennent pas une seule couleur mais plusieurs.
     *  Chaque tuile du monde reçoit l'une de ces teintes de façon déterministe
     *  (voir {@link #teinteFeuilles}). {@code FORCE_FEUILLES[2]} s'applique à toutes. */
    private static final int[] AUTOMNE = {0xe3761c, 0xc8361a, 0xe6b422, 0xb5531b, 0xd9661f};

    /** Teintes saisonnières du bouleau (-1 = aucune). */
    private static final int[] BOULEAU = {0x9ed06a, -1, 0xe8c228, 0xa89a62};
    /** Force de la teinte du bouleau, par saison. */
    private static final float[] FORCE_BOULEAU = {0.20f, 0.00f, 0.85f, 0.50f};

    public static boolean actif() {
        return actif;
    }

    public static int saison() {
        return saison;
    }

    /** Reçoit la saison depuis le paquet horloge. */
    public static void recevoir(int temps, int dureeSaison, boolean actif) {
        // A season length of at least 1 avoids division by zero.
        int duree = Math.max(1, dureeSaison);
        // Times past four seasons stay clamped to the last moment of winter (3).
        int s = Math.max(0, Math.min(3, temps / duree));
        int restant = Math.min(temps, 4 * duree - 1) % duree;
        float t = 0f;
        // Only the last two ticks fade. With duree 10, restant 8 gives t=1/3 and restant 9 gives
        // t=2/3.
        if (duree >= 3 && restant >= duree - 2) {
            // Fin de saison : on fond vers la suivante.
            t = (restant - (duree - 3)) / 3f;
        }
        // Code d'état : saison et cran de fondu, -1 quand inactif.
        int code = actif ? s * 16 + Math.round(t * 3) : -1;

        saison = s;
        transition = t;
        CouleursSaison.actif = actif;
        // Redessine au changement, sauf au tout premier état reçu s'il est inactif.
        if (code != etat) {
            // The very first inactive state after a reset does not trigger a redraw.
            boolean demarrage = etat == Integer.MIN_VALUE && code == -1;
            etat = code;
            if (!demarrage) redessiner();
        }
    }

    /**
     * Hors d'une vraie partie (déconnexion, retour au menu) : on oublie l'état pour repartir
     * de zéro au prochain monde.
     */
    public static void reinitialiser() {
        actif = false;
        etat = Integer.MIN_VALUE;
    }

    /**
     * Relance l'affichage du monde pour que les feuilles et l'herbe se recolorient :
     * recharge des couleurs puis reconstruction des chunks.
     */
    private static void redessiner() {
        var client = class_310.method_1551();
        // Exécuté sur le fil du client.
        client.execute(() -> {
            if (client.field_1687 != null) {
                client.field_1687.method_23784();
            }
            // Chunks are rebuilt only when a world is loaded.
            if (client.field_1769 != null && client.field_1687 != null) {
                client.field_1769.method_3279();
            }
        });
    }

    /**
     * Couleur d'herbe : teinte de la saison, fondue vers celle de la suivante.
     */
    public static int herbe(int base, class_2338 pos) {
        int a = teinteHerbe(base, saison);
        // The modulo makes winter (3) fade into spring (0).
        int b = teinteHerbe(base, (saison + 1) % 4);
        return melanger(a, b, transition);
    }

    /** Taille (en blocs) des tuiles qui partagent une même couleur d'automne. */
    private static final int TUILE_AUTOMNE = 6;

    /** Couleur finale des feuilles à appliquer sur la couleur RGB *base* de la feuille. */
    public static int feuillage(int base, class_2338 pos) {
        // Teinte de la saison, fondue vers celle de la suivante.
        int a = teinteFeuilles(base, saison, pos);
        int b = teinteFeuilles(base, (saison + 1) % 4, pos);
        return melanger(a, b, transition);
    }

    /** Couleur des feuilles de bouleau : identique partout (pas de tuiles). */
    public static int bouleau(int base) {
        // Même fondu qu'au-dessus, avec sa palette à lui.
        int a = teinte(base, BOULEAU[saison], FORCE_BOULEAU[saison]);
        int b = teinte(base, BOULEAU[(saison + 1) % 4], FORCE_BOULEAU[(saison + 1) % 4]);
        return melanger(a, b, transition);
    }

    private static int teinteHerbe(int base, int s) {
        return teinte(base, HERBE[s], FORCE_HERBE[s]);
    }

    private static int teinteFeuilles(int base, int s, class_2338 pos) {
        if (s == 2) { // automne : palette variée par tuile
            // floorDiv keeps negative tiles correct: x=-1 falls in tile -1, not 0. A null position
            // uses tile 0.
            int tuileX = pos == null ? 0 : Math.floorDiv(pos.method_10263(), TUILE_AUTOMNE);
            int tuileZ = pos == null ? 0 : Math.floorDiv(pos.method_10260(), TUILE_AUTOMNE);
            int choix = hash(tuileX, tuileZ);
            // floorMod because the hash can be negative.
            int teinte = AUTOMNE[Math.floorMod(choix, AUTOMNE.length)];
            return teinte(base, teinte, FORCE_FEUILLES[s]);
        }
        return teinte(base, FEUILLES[s], FORCE_FEUILLES[s]);
    }

    /** Mélange la couleur biome vers la teinte de saison selon la force. Force 0 ou teinte
     *  négative = base inchangée (ex. été) ; plus la force monte, plus la saison s'impose. */
    private static int teinte(int base, int teinteSaison, float force) {
        // A tint of -1 means no tint for that season, as for summer.
        if (teinteSaison < 0 || force <= 0f) return base;
        return melanger(base, teinteSaison, force);
    }

    /** Hash stable par tuile (mêmes entrées ⇒ même sortie, donc cohérent d'un rebuild à l'autre). */
    private static int hash(int x, int z) {
        // Pure function of the tile, so the colours stay the same across rebuilds.
        int h = x * 73856093 ^ z * 19349663;
        h = (h ^ (h >>> 13)) * 1540483477;
        return h ^ (h >>> 15);
    }

    /** Mélange linéaire RVB : {@code a} à 0, {@code b} à 1. */
    public static int melanger(int a, int b, float t) {
        if (t <= 0f) {
            return a;
        }
        if (t >= 1f) {
            return b;
        }

        int ra = a >> 16 & 0xff;
        int ga = a >> 8 & 0xff;
        int ba = a & 0xff;

        int rb = b >> 16 & 0xff;
        int gb = b >> 8 & 0xff;
        int bb = b & 0xff;

        // Alpha is always taken from a. Each channel is interpolated separately.
        return (a & 0xff000000)
                | Math.round(ra + (rb - ra) * t) << 16
                | Math.round(ga + (gb - ga) * t) << 8
                | Math.round(ba + (bb - ba) * t);
    }
}
