// Stand-in for Minecraft's WorldSavePath (WorldSavePath): a path inside the world folder.
package net.minecraft;

public record class_5218(String chemin) {
    public static final class_5218 field_24188 = new class_5218(".");
}
