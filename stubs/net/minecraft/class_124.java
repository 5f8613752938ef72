// Stand-in for Minecraft's Formatting (Formatting): the chat colours and styles the mod uses.
package net.minecraft;

public enum class_124 {
    field_1054("yellow"), field_1056("italic"), field_1060("green"), field_1061("red"), field_1063("dark_gray"),
    field_1065("gold"), field_1067("bold"), field_1068("white"), field_1075("aqua"), field_1077("dark_green"),
    field_1079("dark_red"), field_1080("gray");

    private final String nom;

    class_124(String nom) {
        this.nom = nom;
    }

    public String nom() {
        return nom;
    }

    public static class_124 parNom(String nom) {
        for (class_124 f : values()) if (f.nom.equals(nom)) return f;
        return null;
    }
}
