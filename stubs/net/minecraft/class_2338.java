// Stand-in for Minecraft's BlockPos (BlockPos): a block position.
package net.minecraft;

public class class_2338 extends class_2382 {
    public static final class_9139<class_2540, class_2338> field_48404 = CodecsObjets.POSITION;

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10093(class_2350 d) {
        return method_10069(d.method_10148(), d.method_10164(), d.method_10165());
    }

    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    public class_2338 method_10062() {
        return this;
    }

    public class_243 method_46558() {
        return new class_243(method_10263() + 0.5, method_10264() + 0.5, method_10260() + 0.5);
    }
}
