// Stand-in for Minecraft's ItemEntry (ItemEntry): an entry giving one stack of an item.
package net.minecraft;

import java.util.List;

public final class class_77 extends class_85 {
    private final class_1792 objet;

    private class_77(class_1792 objet, int poids, List<class_117> fonctions) {
        super(poids, fonctions);
        this.objet = objet;
    }

    public static class_85.class_86 method_411(class_1935 objet) {
        return new class_85.class_86((poids, fonctions) -> new class_77(objet.method_8389(), poids, fonctions));
    }

    @Override
    protected class_1799 creer() {
        return new class_1799(objet);
    }
}
