// Stand-in for the matrix stack (MatrixStack): a real stack of joml matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> pile = new ArrayDeque<>();

    public class_4587() { pile.push(new class_4665(new Matrix4f())); }

    public void method_22903() { pile.push(new class_4665(new Matrix4f(method_23760().matrice))); }

    public void method_22909() { pile.pop(); }

    public class_4665 method_23760() { return pile.peek(); }

    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }

    public void method_46416(float x, float y, float z) { method_23760().matrice.translate(x, y, z); }

    public void method_22905(float x, float y, float z) { method_23760().matrice.scale(x, y, z); }

    public void method_22907(Quaternionf rotation) { method_23760().matrice.rotate(rotation); }

    /** Number of entries on the stack (1 when every push was popped). */
    public int profondeur() { return pile.size(); }

    /**
     * Entries hold only the position matrix here, while Minecraft's entries also keep a normal
     * matrix that scaling and rotation update.
     */
    public static final class class_4665 {
        private final Matrix4f matrice;

        class_4665(Matrix4f matrice) { this.matrice = matrice; }

        public Matrix4f method_23761() { return matrice; }
    }
}
