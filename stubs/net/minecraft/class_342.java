// Stand-in for a text field (TextFieldWidget): text with max length, predicate and change listener; typing appends, backspace erases.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
    private String texte = "";
    private int max = 32;
    private Predicate<String> filtre = s -> true;
    private Consumer<String> ecouteur;
    private class_2561 indication;

    public class_342(class_327 police, int x, int y, int w, int h, class_2561 message) {
        super(x, y, w, h, message);
    }

    public void method_1880(int max) {
        this.max = max;
        if (texte.length() > max) changer(texte.substring(0, max));
    }

    public void method_1890(Predicate<String> filtre) { this.filtre = filtre; }

    public void method_1863(Consumer<String> ecouteur) { this.ecouteur = ecouteur; }

    public void method_47404(class_2561 indication) { this.indication = indication; }

    public String method_1882() { return texte; }

    public void method_1852(String s) {
        if (filtre.test(s)) changer(s.length() > max ? s.substring(0, max) : s);
    }

    private void changer(String s) {
        texte = s;
        if (ecouteur != null) ecouteur.accept(s);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_25370() || keyCode != 259) return false;
        // Backspace only drops the last character here, ignoring the cursor and any selection,
        // unlike Minecraft's text field.
        String s = texte.isEmpty() ? texte : texte.substring(0, texte.length() - 1);
        if (!s.equals(texte) && filtre.test(s)) changer(s);
        return true;
    }

    @Override
    public boolean method_25400(char c, int modifiers) {
        if (!method_25370() || !field_22763) return false;
        // Typed characters always append at the end here, while Minecraft's text field inserts
        // them at the cursor and replaces any selection.
        String s = texte + c;
        if (c >= ' ' && c != 127 && s.length() <= max && filtre.test(s)) changer(s);
        return true;
    }

    @Override
    protected void clic(double mx, double my) { method_25365(true); }
}
