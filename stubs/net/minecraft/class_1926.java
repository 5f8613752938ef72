// Stand-in for the foliage colours (FoliageColors): the plain birch colour (a mixin target of the mod).
package net.minecraft;

public final class class_1926 {
    private class_1926() {}

    public static int method_8343() { return 0x80A755; }
}
