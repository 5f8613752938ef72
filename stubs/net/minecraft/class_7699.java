// Stand-in for Minecraft's FeatureSet (FeatureSet): every feature is enabled here.
package net.minecraft;

public final class class_7699 {
    public static final class_7699 TOUT = new class_7699();
}
