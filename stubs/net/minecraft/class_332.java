// Stand-in for the GUI drawing context (DrawContext): draws nothing; texts report the x after them.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_332 {
    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() { return matrices; }

    /**
     * These draw calls render nothing here and the text ones only return the end x, while
     * Minecraft's DrawContext actually draws fills, borders, items, text and tooltips.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int couleur) {}

    public void method_49601(int x, int y, int w, int h, int couleur) {}

    public void method_51427(class_1799 pile, int x, int y) {}

    public void method_51432(class_327 police, class_1799 pile, int x, int y, String texte) {}

    public int method_51433(class_327 police, String texte, int x, int y, int couleur, boolean ombre) {
        return x + police.method_1727(texte);
    }

    public int method_51439(class_327 police, class_2561 texte, int x, int y, int couleur, boolean ombre) {
        return x + police.method_27525(texte);
    }

    public void method_51434(class_327 police, List<class_2561> lignes, int x, int y) {}

    public void method_51437(class_327 police, List<class_2561> lignes, Optional<?> donnees, int x, int y) {}

    public void method_51438(class_327 police, class_2561 texte, int x, int y) {}
}
