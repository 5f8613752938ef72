// Stand-in for a widget (ClickableWidget): bounds, message, tooltip, active/visible flags, focus and clicks.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    public boolean field_22763 = true, field_22764 = true;
    protected int x, y, largeur, hauteur;
    private class_2561 message;
    private class_7919 infobulle;
    private boolean focus;

    protected class_339(int x, int y, int largeur, int hauteur, class_2561 message) {
        this.x = x;
        this.y = y;
        this.largeur = largeur;
        this.hauteur = hauteur;
        this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }

    public void method_47400(class_7919 infobulle) { this.infobulle = infobulle; }

    /** The widget's label. */
    public class_2561 message() { return message; }

    /** The tooltip set by method_47400, or null. */
    public class_7919 infobulle() { return infobulle; }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}

    @Override
    public boolean method_25405(double mx, double my) {
        return field_22763 && field_22764 && mx >= x && my >= y && mx < x + largeur && my < y + hauteur;
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        if (button != 0 || !method_25405(mx, my)) return false;
        // Minecraft's widget also plays its click sound here; this stub plays none.
        clic(mx, my);
        return true;
    }

    /** What a left click on the widget does. */
    protected abstract void clic(double mx, double my);

    @Override
    public void method_25365(boolean focus) { this.focus = focus; }

    @Override
    public boolean method_25370() { return focus; }
}
