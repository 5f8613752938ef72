// Stand-in for something drawable (Drawable): its render call draws nothing here.
package net.minecraft;

public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
