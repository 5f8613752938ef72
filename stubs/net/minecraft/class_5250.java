// Stand-in for Minecraft's MutableText (MutableText): literal content, style and appended children.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String contenu;
    private class_2583 style = class_2583.VIDE;
    private final List<class_2561> enfants = new ArrayList<>();

    public class_5250(String contenu) {
        this.contenu = contenu;
    }

    public String contenu() {
        return contenu;
    }

    public List<class_2561> enfants() {
        return enfants;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(contenu);
        for (class_2561 enfant : enfants) sb.append(enfant.getString());
        return sb.toString();
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public class_5250 method_27661() {
        // Children are copied deeply here, while Minecraft's copy puts the same child texts in a
        // new list.
        class_5250 copie = new class_5250(contenu);
        copie.style = style;
        for (class_2561 enfant : enfants) copie.enfants.add(enfant.method_27661());
        return copie;
    }

    public class_5250 method_10852(class_2561 enfant) {
        enfants.add(enfant);
        return this;
    }

    public class_5250 method_27693(String texte) {
        return method_10852(class_2561.method_43470(texte));
    }

    public class_5250 method_27692(class_124 format) {
        style = style.avec(format);
        return this;
    }

    public class_5250 method_27695(class_124... formats) {
        for (class_124 f : formats) method_27692(f);
        return this;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    @Override
    public String toString() {
        // Gives the plain string, unlike Minecraft's toString, which shows content, children and
        // style.
        return getString();
    }
}
