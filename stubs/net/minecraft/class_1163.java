// Stand-in for the biome tints (BiomeColors): plain temperate grass and foliage colours (a mixin target of the mod).
package net.minecraft;

public final class class_1163 {
    private class_1163() {}

    /**
     * Fixed colours whatever the position, unlike the game's biome blend.
     */
    public static int method_4962(class_1920 monde, class_2338 pos) { return 0x91BD59; }

    public static int method_4966(class_1920 monde, class_2338 pos) { return 0x77AB2F; }
}
