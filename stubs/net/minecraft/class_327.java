// Stand-in for the font (TextRenderer): every character is 6 pixels wide; drawing draws nothing.
package net.minecraft;

import org.joml.Matrix4f;

public class class_327 {
    /**
     * Width is six pixels per character here, while Minecraft's font adds up each glyph's own
     * advance.
     */
    public int method_1727(String texte) { return texte.length() * 6; }

    public int method_27525(class_5348 texte) { return method_1727(texte.getString()); }

    public String method_27523(String texte, int largeur) {
        return texte.substring(0, Math.min(texte.length(), Math.max(0, largeur / 6)));
    }

    public int method_30882(class_2561 texte, float x, float y, int couleur, boolean ombre, Matrix4f matrice,
                            class_4597 tampons, class_6415 couche, int fond, int lumiere) {
        return (int) (x + method_27525(texte));
    }

    public enum class_6415 { field_33993 }
}
