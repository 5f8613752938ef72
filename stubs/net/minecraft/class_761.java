// Stand-in for the world renderer (WorldRenderer): counts chunk reloads; light is always full.
package net.minecraft;

public class class_761 {
    /** How many times method_3279 (reload) ran. */
    public int rechargements;

    public void method_3279() { rechargements++; }

    /** Packed light: sky and block light at 15, as the stand-in world has no lighting. */
    public static int method_23794(class_1920 monde, class_2338 pos) { return 15 << 20 | 15 << 4; }
}
