/*
 * Draws and drives the client screen for a TerminalMenu: a searchable, scrollable grid of the
 * menu's contenu entries, a scrollbar, and an optional side panel listing the sac entries. Each
 * background pass first calls majVisibles. It rebuilds the filtered and sorted visibles list only
 * when the contenu reference, the search text or the sort mode has changed. Drawing, hit tests,
 * scroll clamping and tooltips all index that list as (defilement + row) * COLONNES + column.
 * Input either changes local scroll state or sends Reseau.ActionTerminal packets; the screen never
 * assigns contenu or sac itself.
 */
package fr.pelmeto.monde.client;

import fr.pelmeto.monde.Monde;
import fr.pelmeto.monde.Reseau;
import fr.pelmeto.monde.stockage.TerminalMenu;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_5250;
import net.minecraft.class_7919;
import net.minecraft.class_7923;

public class EcranTerminal extends class_465<TerminalMenu> {

    /**
     * Static, so the chosen order is shared by every instance and survives reopening the screen; 0
     * orders by count, 1 by the method_7964 text, 2 by the method_12836 string then that text,
     * matching NOMS_TRI by index.
     */
    private static int tri = 0;
    private static final String[] NOMS_TRI = {"Nombre", "Nom", "Mod"};

    private class_342 recherche;
    private class_4185 boutonTri;
    private List<Reseau.Entree> visibles = new ArrayList<>();
    /**
     * Cache keys for majVisibles: contenu compared by reference, the raw search text, and tri; the
     * initial null and -1 force the first call to rebuild.
     */
    private List<Reseau.Entree> dernierContenu = null;
    private String derniereRecherche = null;
    private int dernierTri = -1;
    /**
     * First grid row shown; majVisibles, placerBarre and method_25401 keep it within
     * 0..maxDefilement().
     */
    private int defilement = 0;
    /**
     * Set by a press on the scrollbar and cleared by the next release, so a drag keeps moving the
     * bar even after the cursor leaves the track.
     */
    private boolean glisseBarre = false;

    // Panneau sac à dos, à côté du terminal
    private static final int SAC_L = 124;
    private static final int SAC_COLS = 6;
    private static final int SAC_LIGNES = 5;
    /**
     * Sac grid offset inside the panel: 8 px from its left edge and 18 px down, below the title.
     */
    private static final int SAC_GX = 8, SAC_GY = 18;
    private int defilementSac = 0;
    private class_4185 boutonSac;

    public EcranTerminal(TerminalMenu menu, class_1661 inv, class_2561 titre) {
        super(menu, inv, titre);
        this.field_2792 = TerminalMenu.LARGEUR;
        this.field_2779 = TerminalMenu.HAUTEUR;
        // method_2388 reads these as text y positions: 121 for the field_29347 label and 5 for the
        // title.
        this.field_25270 = 121;
        this.field_25268 = 5;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // The box is 110 by 11 at (9, 16) from the panel corner; majVisibles reads its text every
        // frame, so typing refilters without any listener.
        this.recherche = new class_342(this.field_22793, this.field_2776 + 9, this.field_2800 + 16, 110, 11, class_2561.method_43470("Recherche"));
        this.recherche.method_1880(40);
        this.recherche.method_47404(class_2561.method_43470("Rechercher...").method_27692(class_124.field_1063));
        method_37063(recherche);
        // Each press cycles tri 0, 1, 2, 0 and relabels the button; majVisibles sees the changed
        // tri on the next frame and resorts.
        this.boutonTri = method_37063(class_4185.method_46430(class_2561.method_43470("Tri : " + NOMS_TRI[tri]), b -> {
            tri = (tri + 1) % 3;
            b.method_25355(class_2561.method_43470("Tri : " + NOMS_TRI[tri]));
        }).method_46434(this.field_2776 + 122, this.field_2800 + 15, 56, 13).method_46431());
        // Sends RANGER with an empty stack; the mode is 1 when method_25442 is true (the tooltip
        // calls this Maj + clic), else 0.
        class_4185 bRanger = method_37063(class_4185.method_46430(
                class_2561.method_43470("Ranger"),
                b -> ClientPlayNetworking.send(new Reseau.ActionTerminal(Reseau.ActionTerminal.RANGER, class_1799.field_8037, class_437.method_25442() ? 1 : 0)))
                .method_46434(this.field_2776 + 185, this.field_2800 + 115, 56, 14).method_46431());

        // Bouton « Ranger le sac » sous le panneau latéral
        this.boutonSac = method_37063(class_4185.method_46430(
                class_2561.method_43470("Ranger le sac"),
                b -> ClientPlayNetworking.send(new Reseau.ActionTerminal(Reseau.ActionTerminal.RANGER_SAC, class_1799.field_8037, class_437.method_25442() ? 1 : 0)))
                .method_46434(sacX() + 7, this.field_2800 + sacY() + 18 + 90 + 5, 110, 14).method_46431());

        // boutonSac sits 5 px below the sac grid (sacY + 18 + 90 + 5), inside the 133 px panel; it
        // is created even without a sac, and dessinerSac toggles it every frame.
        this.boutonSac.method_47400(class_7919.method_47407(class_2561.method_43470("Range le contenu de ton sac à dos dans les coffres qui ont déjà les mêmes objets.\nMaj + clic : range tout, partout où il y a de la place.")));
        bRanger.method_47400(class_7919.method_47407(class_2561.method_43470("Range ton inventaire (pas la barre rapide) dans les coffres qui ont déjà les mêmes objets.\nMaj + clic : range tout, partout où il y a de la place.")));
    }

    //==================== SAC À DOS (panneau latéral) ====================

    private int sacX() {
        // Puts the 124 px panel 3 px right of the terminal when it fits within field_22789, else 3
        // px to its left; e.g. field_2776 100 and field_2792 250 give x 353, kept if 477 <=
        // field_22789.
        int x = this.field_2776 + this.field_2792 + 3;
        return (x + SAC_L <= this.field_22789)
                ? x : this.field_2776 - SAC_L - 3;
    }

    private int sacY() { return 12; }

    /**
     * The hit box covers the whole 124 by 133 panel, title and button area included, and matches
     * nothing while sacPresent is false.
     */
    private boolean dansSac(double mx, double my) {
        return this.field_2797.sacPresent
                && mx >= sacX() && mx < sacX() + SAC_L
                && my >= this.field_2800 + sacY() && my < this.field_2800 + sacY() + 18 + SAC_LIGNES * 18 + 25;
    }

    /**
     * Rows rounded up, minus the 5 visible rows; e.g. 40 entries need 7 rows, giving max scroll 2,
     * while 30 or fewer give 0.
     */
    private int maxDefilementSac() {
        int lignes = (this.field_2797.sac.size() + SAC_COLS - 1) / SAC_COLS;
        return Math.max(0, lignes - SAC_LIGNES);
    }

    private Reseau.Entree sacA(double mx, double my) {
        if (!this.field_2797.sacPresent) return null;
        // Math.floor, unlike a cast, keeps points just left of or above the grid negative, so they
        // fail the bounds test instead of landing in column or row 0.
        int col = (int) Math.floor((mx - sacX() - SAC_GX) / 18.0);
        int lig = (int) Math.floor((my - this.field_2800 - sacY() - SAC_GY) / 18.0);
        if (col < 0 || col >= SAC_COLS || lig < 0 || lig >= SAC_LIGNES) return null;
        // E.g. defilementSac 1, row 2, column 3 gives (1 + 2) * 6 + 3 = 21.
        int index = (defilementSac + lig) * SAC_COLS + col;
        return index >= 0 && index < this.field_2797.sac.size()
                ? this.field_2797.sac.get(index) : null;
    }

    private void dessinerSac(class_332 ctx, int mx, int my) {
        // boutonSac's field_22764 and field_22763 follow sacPresent before the early return, so
        // they are updated even on frames when the panel is not drawn.
        this.boutonSac.field_22764 = this.field_2797.sacPresent;
        this.boutonSac.field_22763 = this.field_2797.sacPresent;
        if (!this.field_2797.sacPresent) return;
        // Reclamped here because a packet can replace sac with a shorter list while defilementSac
        // stays put.
        defilementSac = Math.max(0, Math.min(defilementSac, maxDefilementSac()));

        int sx = sacX(), sy = this.field_2800 + sacY();
        Dessin.panneau(ctx, sx, sy, SAC_L, 18 + SAC_LIGNES * 18 + 25);
        ctx.method_51439(this.field_22793, class_2561.method_43470("Sac à dos"), sx + SAC_GX, sy + 6, Dessin.TEXTE, false);
        Dessin.creux(ctx, sx + SAC_GX - 1, sy + SAC_GY - 1, SAC_COLS * 18 + 2, SAC_LIGNES * 18 + 2, Dessin.CASE);
        for (int l = 0; l < SAC_LIGNES; l++)
            for (int c = 0; c < SAC_COLS; c++)
                Dessin.slot(ctx, sx + SAC_GX + c * 18, sy + SAC_GY + l * 18);
        for (int l = 0; l < SAC_LIGNES; l++)
            for (int c = 0; c < SAC_COLS; c++) {
                int index = (defilementSac + l) * SAC_COLS + c;
                // break ends only the inner loop; every later row also starts past the end and
                // breaks at once, so no out-of-range index is read.
                if (index >= this.field_2797.sac.size()) break;
                Reseau.Entree e = this.field_2797.sac.get(index);
                int ix = sx + SAC_GX + c * 18 + 1, iy = sy + SAC_GY + l * 18 + 1;
                ctx.method_51427(e.stack(), ix, iy);
                ctx.method_51432(this.field_22793, e.stack(), ix, iy, "");
                nombre(ctx, e.nombre(), ix, iy);
            }

        if (this.field_2797.sac.isEmpty()) {
            class_5250 t = class_2561.method_43470("Sac vide");
            // Centers the text over the 108 px wide grid using the text's measured width.
            ctx.method_51439(this.field_22793, t, sx + SAC_GX + (SAC_COLS * 18 - this.field_22793.method_27525(t)) / 2, sy + SAC_GY + 40, 0xFFEEEEEE, true);
        }
    }

    private void majVisibles() {
        String brut = this.recherche == null ? "" : this.recherche.method_1882();
        // contenu is compared by reference, so a packet that assigns a new list triggers a rebuild
        // even with identical entries, while changes made inside the same list would not.
        if (this.field_2797.contenu == this.dernierContenu && brut.equals(this.derniereRecherche) && tri == dernierTri) return;
        this.dernierContenu = this.field_2797.contenu;
        this.derniereRecherche = brut;
        this.dernierTri = tri;
        // Filter and names both go through simplifier. An '@' prefix matches only against the
        // method_12836 string; otherwise an entry matches on its simplified name or on the
        // method_12832 string, with spaces in the filter turned into underscores.
        String filtre = simplifier(brut.trim());
        List<Reseau.Entree> liste = new ArrayList<>();
        for (Reseau.Entree e : this.field_2797.contenu) {
            if (filtre.isEmpty()) liste.add(e);
            else if (filtre.startsWith("@")) {
                if (class_7923.field_41178.method_10221(e.stack().method_7909()).method_12836().contains(filtre.substring(1)))
                    liste.add(e);
            } else if (simplifier(e.stack().method_7964().getString()).contains(filtre)
                    || class_7923.field_41178.method_10221(e.stack().method_7909()).method_12832().contains(filtre.replace(' ', '_')))
                liste.add(e);
        }
        // Ignores case but not accents, and also breaks ties for the count and method_12836
        // orders.
        var parNom = Comparator.comparing((Reseau.Entree e) -> e.stack().method_7964().getString(), String.CASE_INSENSITIVE_ORDER);
        switch (tri) {
            case 1 -> liste.sort(parNom);
            case 2 -> liste.sort(Comparator.comparing((Reseau.Entree e) -> class_7923.field_41178.method_10221(e.stack().method_7909()).method_12836()).thenComparing(parNom));
            // tri 0 and any other value put the largest counts first, with equal counts in name
            // order.
            default -> liste.sort(Comparator.comparingLong(Reseau.Entree::nombre).reversed().thenComparing(parNom));
        }
        this.visibles = liste;
        // Clamped because the new list may be shorter, e.g. when a search narrows 200 entries to
        // 10.
        this.defilement = Math.max(0, Math.min(defilement, maxDefilement()));
    }

    private static String simplifier(String s) {
        // Lower-cases with Locale.ROOT, splits accented letters with NFD and drops the combining
        // marks (\p{M}), so "Épée" becomes "epee".
        return Normalizer.normalize(s.toLowerCase(Locale.ROOT), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }

    private int maxDefilement() {
        int lignes = (this.visibles.size() + TerminalMenu.COLONNES - 1) / TerminalMenu.COLONNES;
        return Math.max(0, lignes - TerminalMenu.LIGNES);
    }

    private Reseau.Entree entreeA(double mx, double my) {
        int col = (int) Math.floor((mx - this.field_2776 - TerminalMenu.GRILLE_X) / 18.0);
        int lig = (int) Math.floor((my - this.field_2800 - TerminalMenu.GRILLE_Y) / 18.0);
        // The pixel test comes from dansGrille and the row and column bounds come from the grid
        // size; null means an empty slot or a point outside the grid.
        if (!dansGrille(mx, my) || col < 0 || col >= TerminalMenu.COLONNES || lig < 0 || lig >= TerminalMenu.LIGNES) return null;
        int index = (defilement + lig) * TerminalMenu.COLONNES + col;
        return index >= 0 && index < visibles.size() ? visibles.get(index) : null;
    }

    private boolean dansGrille(double mx, double my) {
        return mx >= this.field_2776 + TerminalMenu.GRILLE_X && mx < this.field_2776 + TerminalMenu.GRILLE_X + TerminalMenu.COLONNES * 18
                && my >= this.field_2800 + TerminalMenu.GRILLE_Y && my < this.field_2800 + TerminalMenu.GRILLE_Y + TerminalMenu.LIGNES * 18;
    }

    private boolean dansBarre(double mx, double my) {
        // The track spans x 172 to 179 from field_2776 and the grid's height; method_2389 draws it
        // at the same numbers, so change both together.
        return mx >= this.field_2776 + 172 && mx < this.field_2776 + 180
                && my >= this.field_2800 + TerminalMenu.GRILLE_Y && my < this.field_2800 + TerminalMenu.GRILLE_Y + TerminalMenu.LIGNES * 18;
    }

    @Override
    public boolean method_25402(double mx, double my, int bouton) {
        // A click outside a focused search box unfocuses it and clears the focused element, so
        // later keys stop going to the box in method_25404.
        if (this.recherche.method_25370() && !this.recherche.method_25405(mx, my)) {
            this.recherche.method_25365(false);
            this.method_25395(null);
        }
        // Clicks over the panel are consumed here and forwarded only to boutonSac, so the rest of
        // the panel ignores them.
        if (dansSac(mx, my)) { boutonSac.method_25402(mx, my, bouton); return true; }
        if (dansGrille(mx, my)) {
            // While the method_34255 stack is not empty, a click anywhere in the grid deposits it:
            // button 1 sends 1, any other button 0.
            if (!this.field_2797.method_34255().method_7960())
                ClientPlayNetworking.send(new Reseau.ActionTerminal(Reseau.ActionTerminal.DEPOSER_CURSEUR, class_1799.field_8037, bouton == 1 ? 1 : 0));
            else {
                Reseau.Entree e = entreeA(mx, my);
                if (e != null) {
                    // Mode 2 whenever method_25442 is true, otherwise 1 for button 1, 3 for button
                    // 2 and 0 for the rest; e.g. button 1 alone sends PRENDRE with mode 1.
                    int mode = class_437.method_25442() ? 2 : (bouton == 1 ? 1 : (bouton == 2 ? 3 : 0));
                    ClientPlayNetworking.send(new Reseau.ActionTerminal(Reseau.ActionTerminal.PRENDRE, e.stack(), mode));
                }
            }
            // Grid clicks return true even on an empty slot, so they never reach
            // super.method_25402.
            return true;
        }
        // The bar jumps to the cursor at once; glisseBarre then routes drags and the release
        // through method_25403 and method_25406.
        if (dansBarre(mx, my)) { glisseBarre = true; placerBarre(my); return true; }
        return super.method_25402(mx, my, bouton);
    }

    @Override
    public boolean method_25403(double mx, double my, int bouton, double dx, double dy) {
        if (glisseBarre) { placerBarre(my); return true; }
        return super.method_25403(mx, my, bouton, dx, dy);
    }

    @Override
    public boolean method_25406(double mx, double my, int bouton) {
        // The release that ends a drag is consumed and not passed to super.
        if (glisseBarre) { glisseBarre = false; return true; }
        return super.method_25406(mx, my, bouton);
    }

    private void placerBarre(double my) {
        int max = maxDefilement();
        if (max <= 0) return;
        // The cursor is offset by 7 px, spread over 75 px and clamped to 0..1; e.g. with max 4, a
        // cursor 44.5 px below GRILLE_Y gives (44.5 - 7) / 75 = 0.5, then defilement 2.
        double fraction = Math.max(0, Math.min(1, (my - this.field_2800 - TerminalMenu.GRILLE_Y - 7.0) / 75.0));
        this.defilement = (int) Math.round(fraction * max);
    }

    @Override
    public boolean method_25401(double mx, double my, double h, double v) {
        if (dansSac(mx, my)) {
            // signum makes any wheel delta move one row per event; a positive v scrolls toward row
            // 0.
            defilementSac = Math.max(0, Math.min(maxDefilementSac(), defilementSac - (int) Math.signum(v)));
            return true;
        }
        if (dansGrille(mx, my) || dansBarre(mx, my)) {
            this.defilement = Math.max(0, Math.min(maxDefilement(), defilement - (int) Math.signum(v)));
            return true;
        }
        return super.method_25401(mx, my, h, v);
    }

    @Override
    public boolean method_25404(int code, int scan, int mods) {
        // Key code 256 goes to super even while the search box has focus; every other key is
        // consumed by a focused box, so super never sees it.
        if (code == 256) return super.method_25404(code, scan, mods);
        if (this.recherche.method_25370()) { this.recherche.method_25404(code, scan, mods); return true; }
        return super.method_25404(code, scan, mods);
    }

    @Override
    protected void method_2389(class_332 ctx, float tick, int mx, int my) {
        // Runs first so the drawing, scrollbar and hit tests this frame all use the same list.
        majVisibles();
        Dessin.panneau(ctx, this.field_2776, this.field_2800, this.field_2792, this.field_2779);
        Dessin.cases(ctx, this.field_2776, this.field_2800, this.field_2797);

        Dessin.creux(ctx, this.field_2776 + TerminalMenu.GRILLE_X - 1, this.field_2800 + TerminalMenu.GRILLE_Y - 1, TerminalMenu.COLONNES * 18 + 2, TerminalMenu.LIGNES * 18 + 2, Dessin.CASE);
        for (int l = 0; l < TerminalMenu.LIGNES; l++)
            for (int c = 0; c < TerminalMenu.COLONNES; c++)
                Dessin.slot(ctx, this.field_2776 + TerminalMenu.GRILLE_X + c * 18, this.field_2800 + TerminalMenu.GRILLE_Y + l * 18);

        // Barre de défilement
        Dessin.creux(ctx, this.field_2776 + 172, this.field_2800 + TerminalMenu.GRILLE_Y, 8, TerminalMenu.LIGNES * 18, 0xFF6B6B6B);
        int max = maxDefilement();
        int hauteurCurseur = 15, marge = 1;
        // The thumb moves in proportion to defilement / max over the track height minus 2 px of
        // margin and the 15 px thumb; with max 0 it stays at the top and uses the dimmer
        // 0xFF9A9A9A.
        int y0 = this.field_2800 + TerminalMenu.GRILLE_Y + marge + (max <= 0 ? 0 : Math.round((float) ((TerminalMenu.LIGNES * 18 - 2 - hauteurCurseur) * defilement) / max));
        ctx.method_25294(this.field_2776 + 173, y0, this.field_2776 + 179, y0 + hauteurCurseur, max <= 0 ? 0xFF9A9A9A : 0xFFE0E0E0);
        // A 1 px darker strip along the thumb's bottom edge.
        ctx.method_25294(this.field_2776 + 173, y0 + hauteurCurseur - 1, this.field_2776 + 179, y0 + hauteurCurseur, 0xFF707070);

        // Entrées
        for (int l = 0; l < TerminalMenu.LIGNES; l++)
            for (int c = 0; c < TerminalMenu.COLONNES; c++) {
                int index = (defilement + l) * TerminalMenu.COLONNES + c;
                if (index >= visibles.size()) break;
                Reseau.Entree e = visibles.get(index);
                int ix = this.field_2776 + TerminalMenu.GRILLE_X + c * 18 + 1, iy = this.field_2800 + TerminalMenu.GRILLE_Y + l * 18 + 1;
                ctx.method_51427(e.stack(), ix, iy);
                ctx.method_51432(this.field_22793, e.stack(), ix, iy, "");
                nombre(ctx, e.nombre(), ix, iy);
            }

        if (dansGrille(mx, my)) {
            // Integer division is enough here because dansGrille has already ruled out negative
            // offsets.
            int col = (mx - this.field_2776 - TerminalMenu.GRILLE_X) / 18, lig = (my - this.field_2800 - TerminalMenu.GRILLE_Y) / 18;
            class_465.method_33285(ctx, this.field_2776 + TerminalMenu.GRILLE_X + col * 18 + 1, this.field_2800 + TerminalMenu.GRILLE_Y + lig * 18 + 1, 0);
        }
        dessinerSac(ctx, mx, my);

        ctx.method_51439(this.field_22793, class_2561.method_43470("▼"), this.field_2776 + TerminalMenu.RESULTAT_X + 5, this.field_2800 + TerminalMenu.CRAFT_Y + 55, 0xFF707070, false);
    }

    private void nombre(class_332 ctx, long n, int x, int y) {
        // Counts of 1 or less draw no number.
        if (n <= 1) return;
        String texte = Dessin.court(n);
        ctx.method_51448().method_22903();
        ctx.method_51448().method_46416(0, 0, 200);
        // Below 1000 the Dessin.court text is drawn at full size and right-aligned to x + 17; from
        // 1000 up it is drawn at half scale with its right end at (x + 16, y + 12), so longer
        // strings fit the slot.
        if (n < 1_000) {
            ctx.method_51433(this.field_22793, texte, x + 17 - this.field_22793.method_1727(texte), y + 9, 0xFFFFFF, true);
        } else {
            ctx.method_51448().method_46416(x + 16, y + 12, 0);
            ctx.method_51448().method_22905(0.5f, 0.5f, 1f);
            ctx.method_51433(this.field_22793, texte, -this.field_22793.method_1727(texte), 0, 0xFFFFFF, true);
        }
        ctx.method_51448().method_22909();
    }

    @Override
    protected void method_2388(class_332 ctx, int mx, int my) {
        // The plural "s" is added only above one, so 0 and 1 both read "coffre".
        String titre = "Stockage central — " + this.field_2797.nbCoffres + " coffre" + (this.field_2797.nbCoffres > 1 ? "s" : "");
        if (this.field_2797.ouverture.distance()) titre += " (à distance)";
        ctx.method_51439(this.field_22793, class_2561.method_43470(titre), this.field_25267, this.field_25268, Dessin.TEXTE, false);
        ctx.method_51439(this.field_22793, class_2561.method_43470("Craft"), TerminalMenu.CRAFT_X, 20, Dessin.TEXTE, false);
        ctx.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, Dessin.TEXTE, false);

        // No coffre in range takes priority; otherwise an empty contenu and a filter that matched
        // nothing get different messages. Positions here use GRILLE_X without field_2776, unlike
        // method_2389.
        if (this.field_2797.nbCoffres == 0) {
            class_5250 t = class_2561.method_43470("Aucun coffre à moins de " + Monde.config.rayonTerminal + " blocs");
            ctx.method_51439(this.field_22793, t, TerminalMenu.GRILLE_X + (TerminalMenu.COLONNES * 18 - this.field_22793.method_27525(t)) / 2, 70, 0xFFEEEEEE, true);
        } else if (visibles.isEmpty()) {
            class_5250 t = class_2561.method_43470(this.field_2797.contenu.isEmpty() ? "Les coffres sont vides" : "Rien ne correspond");
            ctx.method_51439(this.field_22793, t, TerminalMenu.GRILLE_X + (TerminalMenu.COLONNES * 18 - this.field_22793.method_27525(t)) / 2, 70, 0xFFEEEEEE, true);
        }
    }

    @Override
    public void method_25394(class_332 ctx, int mx, int my, float tick) {
        super.method_25394(ctx, mx, my, tick);
        // The grid tooltip shows only while the method_34255 stack is empty, the same case in
        // which method_25402 takes rather than deposits; it adds the stock count and a hint line.
        if (this.field_2797.method_34255().method_7960()) {
            Reseau.Entree e = entreeA(mx, my);
            if (e != null) {
                List<class_2561> lignes = new ArrayList<>(class_437.method_25408(this.field_22787, e.stack()));
                // Formats with French grouping, then turns U+202F and U+00A0 spaces into plain
                // spaces; e.g. 12345 shows as "12 345".
                lignes.add(class_2561.method_43470("En stock : " + String.format(Locale.FRANCE, "%,d", e.nombre()).replace('\u202f', ' ').replace('\u00a0', ' ')).method_27692(class_124.field_1065));
                lignes.add(class_2561.method_43470("Clic : une pile • Clic droit : la moitié • Maj : dans l'inventaire").method_27692(class_124.field_1063));
                ctx.method_51437(this.field_22793, lignes, e.stack().method_32347(), mx, my);
            }
        }
        // The sac tooltip ignores the method_34255 stack; sacA already returns null when
        // sacPresent is false.
        Reseau.Entree sacEntree = sacA(mx, my);
        if (sacEntree != null) {
            List<class_2561> lignes = new ArrayList<>(class_437.method_25408(this.field_22787, sacEntree.stack()));
            lignes.add(class_2561.method_43470("Dans le sac : " + String.format(Locale.FRANCE, "%,d", sacEntree.nombre()).replace('\u202f', ' ').replace('\u00a0', ' ')).method_27692(class_124.field_1065));
            ctx.method_51437(this.field_22793, lignes, sacEntree.stack().method_32347(), mx, my);
        }
        method_2380(ctx, mx, my);
    }
}
