// Stand-in for Minecraft's FluidState (FluidState): whether a block holds a fluid.
package net.minecraft;

public record class_3610(boolean vide) {
    public static final class_3610 AUCUN = new class_3610(true);
    public static final class_3610 FLUIDE = new class_3610(false);

    public boolean method_15769() {
        return vide;
    }
}
