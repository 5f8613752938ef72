// Stand-in for Minecraft's ItemPlacementContext (ItemPlacementContext): placing a block against the clicked face.
package net.minecraft;

public class class_1750 extends class_1838 {
    private final class_2338 pos;

    public class_1750(class_1838 contexte) {
        super(contexte);
        class_2338 clique = contexte.method_8037();
        // Only an air block is built into; the game also places into replaceable blocks such as
        // tall grass.
        this.pos = contexte.method_8045().method_8320(clique).method_26215() ? clique : clique.method_10093(contexte.impact().face());
    }

    @Override
    public class_2338 method_8037() {
        return pos;
    }
}
