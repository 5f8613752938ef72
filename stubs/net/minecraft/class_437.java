// Stand-in for a screen (Screen): keeps its widgets, sends clicks, keys and typed characters to them, Escape closes it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4069, class_4068 {
    /** Whether Shift is held; set by the host. */
    public static boolean majEnfoncee;
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789, hauteur;
    private final List<class_364> enfants = new ArrayList<>();
    private class_364 focus;

    protected class_437(class_2561 titre) { this.field_22785 = titre; }

    /** The screen's title. */
    public class_2561 titre() { return field_22785; }

    /** init(client, width, height): sets the screen up and rebuilds its widgets. */
    public void method_25423(class_310 client, int largeur, int hauteur) {
        field_22787 = client;
        field_22789 = largeur;
        this.hauteur = hauteur;
        // A new font is made on each init here, while Minecraft's screen takes the client's text
        // renderer.
        field_22793 = new class_327();
        enfants.clear();
        focus = null;
        method_25426();
    }

    protected void method_25426() {}

    /** tick, called by the client each client tick. */
    public void method_25393() {}

    public void method_25432() {}

    protected <T extends class_364 & class_4068> T method_37063(T enfant) {
        enfants.add(enfant);
        return enfant;
    }

    /** The widgets added by method_37063, in order. */
    public List<class_364> enfants() { return enfants; }

    public static boolean method_25442() { return majEnfoncee; }

    /**
     * Only the name and the item's own appended lines here, while Minecraft uses the stack's full
     * tooltip, with advanced lines when that option is on.
     */
    public static List<class_2561> method_25408(class_310 client, class_1799 pile) {
        List<class_2561> lignes = new ArrayList<>();
        lignes.add(pile.method_7964());
        pile.method_7909().method_7851(pile, class_1792.class_9635.VIDE, lignes, class_1836.NORMAL);
        return lignes;
    }

    @Override
    public class_364 method_25399() { return focus; }

    @Override
    public void method_25395(class_364 element) {
        if (focus != null && focus != element) focus.method_25365(false);
        focus = element;
        if (element != null) element.method_25365(true);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 e : enfants) ((class_4068) e).method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        for (class_364 e : List.copyOf(enfants)) {
            if (e.method_25402(mx, my, button)) {
                method_25395(e);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            field_22787.fermerEcran();
            return true;
        }
        // Only Escape and the focused child get keys here, while Minecraft's screen also moves
        // focus with Tab and the arrow keys.
        return focus != null && focus.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25400(char c, int modifiers) { return focus != null && focus.method_25400(c, modifiers); }
}
