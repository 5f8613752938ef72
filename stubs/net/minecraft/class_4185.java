// Stand-in for a button (ButtonWidget): built through its builder, a press runs its action.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 action;

    protected class_4185(int x, int y, int w, int h, class_2561 message, class_4241 action) {
        super(x, y, w, h, message);
        this.action = action;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) { return new class_7840(message, action); }

    /** onPress: runs the button's action. */
    public void method_25306() { action.appuyer(this); }

    /**
     * A click here runs the action without the press sound that Minecraft's widgets play.
     */
    @Override
    protected void clic(double mx, double my) { method_25306(); }

    public interface class_4241 {
        void appuyer(class_4185 bouton);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 action;
        private int x, y, w = 150, h = 20;

        class_7840(class_2561 message, class_4241 action) {
            this.message = message;
            this.action = action;
        }

        public class_7840 method_46434(int x, int y, int w, int h) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(x, y, w, h, message, action); }
    }
}
