// Stand-in for Minecraft's NbtComponent (NbtComponent): custom data kept as a compound on a stack.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    private final class_2487 nbt;

    public class_9279(class_2487 nbt) {
        this.nbt = nbt;
    }

    public boolean method_57450(String cle) {
        return nbt.method_10545(cle);
    }

    public class_2487 method_57461() {
        return nbt.copie();
    }

    /** Edits a copy of the stack's custom data and sets it back, as the real component is immutable. */
    public static void method_57452(class_9331<class_9279> type, class_1799 pile, Consumer<class_2487> modif) {
        class_9279 actuel = pile.method_57824(type);
        class_2487 copie = actuel == null ? new class_2487() : actuel.method_57461();
        modif.accept(copie);
        pile.method_57379(type, new class_9279(copie));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_9279 c && c.nbt.equals(nbt);
    }

    @Override
    public int hashCode() {
        return nbt.hashCode();
    }
}
