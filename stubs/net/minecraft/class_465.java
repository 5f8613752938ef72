// Stand-in for a menu screen (HandledScreen): centred panel over a menu; clicks on its slots go to the server menu.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    /**
     * A fixed literal here, while Minecraft uses the player inventory's display name.
     */
    protected final class_2561 field_29347 = class_2561.method_43470("Inventaire");
    protected int field_2792 = 176, field_2779 = 166, field_2776, field_2800;
    protected int field_25267 = 8, field_25268 = 6, field_25269 = 8, field_25270 = field_2779 - 94;

    public class_465(T menu, class_1661 inventaire, class_2561 titre) {
        super(titre);
        this.field_2797 = menu;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (hauteur - field_2779) / 2;
    }

    @Override
    public void method_25393() { method_37432(); }

    protected void method_37432() {}

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {}

    protected void method_2380(class_332 context, int mouseX, int mouseY) {}

    public static void method_33285(class_332 context, int x, int y, int z) {}

    protected boolean method_2378(int x, int y, int w, int h, double mx, double my) {
        mx -= field_2776;
        my -= field_2800;
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        method_2388(context, mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mx, double my, int button) {
        if (super.method_25402(mx, my, button)) return true;
        // Only plain and Shift clicks on a slot reach the menu here, while Minecraft also handles
        // dragging, throwing items outside the panel and number-key swaps.
        for (class_1735 s : field_2797.field_7761) {
            if (method_2378(s.field_7873, s.field_7872, 16, 16, mx, my)) {
                field_22787.field_1761.method_2906(field_2797.field_7763, s.field_7874, button,
                        method_25442() ? class_1713.field_7794 : class_1713.field_7790, field_22787.field_1724);
                return true;
            }
        }
        return false;
    }
}
