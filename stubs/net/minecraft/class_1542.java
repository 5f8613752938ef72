// Stand-in for Minecraft's ItemEntity (ItemEntity): a stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 pile;

    public class_1542(class_1937 monde, double x, double y, double z, class_1799 pile) {
        super(class_1299.field_6052, monde);
        placer(x, y, z);
        this.pile = pile;
    }

    public class_1799 method_6983() {
        return pile;
    }
}
