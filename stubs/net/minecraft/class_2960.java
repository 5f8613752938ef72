// Stand-in for Minecraft's Identifier (Identifier): a namespace and a path, "ns:path".
package net.minecraft;

public final class class_2960 {
    private final String espace;
    private final String chemin;

    private class_2960(String espace, String chemin) {
        this.espace = espace;
        this.chemin = chemin;
    }

    public static class_2960 method_60655(String espace, String chemin) {
        // No check here: Minecraft's of throws InvalidIdentifierException on characters not
        // allowed in a namespace or path.
        return new class_2960(espace, chemin);
    }

    /** Reads "ns:path"; without a namespace, "minecraft" is meant. */
    public static class_2960 depuis(String texte) {
        int i = texte.indexOf(':');
        return i < 0 ? new class_2960("minecraft", texte) : new class_2960(texte.substring(0, i), texte.substring(i + 1));
    }

    public String method_12832() {
        return chemin;
    }

    public String method_12836() {
        return espace;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.espace.equals(espace) && id.chemin.equals(chemin);
    }

    @Override
    public int hashCode() {
        return espace.hashCode() * 31 + chemin.hashCode();
    }

    @Override
    public String toString() {
        return espace + ":" + chemin;
    }
}
