// Stand-in for a GUI element (Element): mouse and key input, ignored unless a subclass handles it.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    default boolean method_25406(double mouseX, double mouseY, int button) { return false; }

    default boolean method_25403(double mouseX, double mouseY, int button, double dx, double dy) { return false; }

    default boolean method_25401(double mouseX, double mouseY, double h, double v) { return false; }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }

    /** charTyped: a typed character. */
    default boolean method_25400(char c, int modifiers) { return false; }

    default boolean method_25405(double mouseX, double mouseY) { return false; }

    void method_25365(boolean focused);

    boolean method_25370();
}
