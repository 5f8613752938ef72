package fr.pelmeto.monde.client;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_332;

/** Les pièces communes des écrans : panneau à bords biseautés, cadres de slot et barres. */
public final class Dessin {
    private Dessin() {}

    /** Couleurs de l'UI — accessibles aux menus. */
    public static final int FOND = 0xFFC6C6C6, CLAIR = 0xFFFFFFFF, SOMBRE = 0xFF555555,
            NOIR = 0xFF000000, TEXTE = 0xFF404040, CASE = 0xFF8B8B8B, CASE_HAUT = 0xFF373737;

    /** Panneau en relief à bords biseautés (fond gris), façon écrans Minecraft. */
    public static void panneau(class_332 g, int x, int y, int w, int h) {
        // The four borders stop one pixel short of each corner, which gives the bevelled look.
        g.method_25294(x + 1, y, x + w - 1, y + 1, NOIR);
        g.method_25294(x + 1, y + h - 1, x + w - 1, y + h, NOIR);
        g.method_25294(x, y + 1, x + 1, y + h - 1, NOIR);
        g.method_25294(x + w - 1, y + 1, x + w, y + h - 1, NOIR);
        g.method_25294(x + 1, y + 1, x + w - 1, y + h - 1, FOND);
        // The light and dark edges overlap, so the order of the draws decides which colour wins at
        // the corners.
        g.method_25294(x + 1, y + 1, x + w - 3, y + 3, CLAIR);      // haut clair
        g.method_25294(x + 1, y + 1, x + 3, y + h - 3, CLAIR);      // gauche clair
        g.method_25294(x + 3, y + h - 3, x + w - 1, y + h - 1, SOMBRE); // bas sombre
        g.method_25294(x + w - 3, y + 3, x + w - 1, y + h - 1, SOMBRE); // droite sombre
    }

    /** Cadre d'emplacement 18×18 (bord haut-gauche VISIBLE) à la position donnée. */
    public static void slot(class_332 g, int x, int y) {
        g.method_25294(x, y, x + 18, y + 18, CASE);
        g.method_25294(x, y, x + 17, y + 1, CASE_HAUT);
        g.method_25294(x, y, x + 1, y + 17, CASE_HAUT);
        g.method_25294(x + 1, y + 17, x + 18, y + 18, CLAIR);
        g.method_25294(x + 17, y + 1, x + 18, y + 18, CLAIR);
    }

    /** Barre de progression colorée sur fond creusé ; `fraction` bornée à 0..1. */
    public static void barre(class_332 g, int x, int y, int w, int h, float fraction, int couleur) {
        creux(g, x, y, w, h, 0xFF2A2A2A);
        // The fill covers the inner width w-2: w=102 at 0.5 fills 50 pixels.
        int remplis = Math.round((w - 2) * Math.max(0f, Math.min(1f, fraction)));
        if (remplis > 0) g.method_25294(x + 1, y + 1, x + 1 + remplis, y + h - 1, couleur);
    }

    /** Cadre creusé : intérieur {@code fond}, bords haut-gauche sombres et bas-droite clairs. */
    public static void creux(class_332 g, int x, int y, int w, int h, int fond) {
        g.method_25294(x, y, x + w, y + h, fond);
        g.method_25294(x, y, x + w - 1, y + 1, CASE_HAUT);
        g.method_25294(x, y, x + 1, y + h - 1, CASE_HAUT);
        g.method_25294(x + 1, y + h - 1, x + w, y + h, CLAIR);
        g.method_25294(x + w - 1, y + 1, x + w, y + h, CLAIR);
    }

    /** Cadres d'emplacements 18×18 (bord haut-gauche VISIBLE) pour tous les slots du menu. */
    public static void cases(class_332 g, int panX, int panY, class_1703 menu) {
        for (class_1735 s : menu.field_7761)
            slot(g, panX + s.field_7873 - 1, panY + s.field_7872 - 1);
    }

    /** Format court : jusqu'à 999 tel quel, puis 1,2k, 23k, 100k, 1,2M, 45M, 3G… */
    public static String court(long v) {
        // Negative values are returned unchanged.
        if (v < 1000) return Long.toString(v);
        // 1234 becomes "1,2k" and 1000 becomes "1k", since the ",0" is dropped.
        if (v < 10_000) return String.format("%.1fk", v / 1000.0).replace('.', ',').replace(",0k", "k");
        if (v < 1_000_000) return (v / 1000) + "k";
        if (v < 10_000_000) return String.format("%.1fM", v / 1_000_000.0).replace('.', ',').replace(",0M", "M");
        if (v < 1_000_000_000) return (v / 1_000_000) + "M";
        // Values are truncated, not rounded: 1.9e9 becomes "1G".
        return (v / 1_000_000_000) + "G";
    }
}
