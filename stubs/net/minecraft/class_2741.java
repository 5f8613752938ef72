// Stand-in for Minecraft's Properties (Properties): the shared horizontal facing property.
package net.minecraft;

public final class class_2741 {
    public static final class_2753 field_12481 = class_2753.method_11844("facing", class_2350::horizontale);

    private class_2741() {
    }
}
