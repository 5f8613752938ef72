// Stand-in for Minecraft's SetCountLootFunction (SetCountLootFunction): sets a stack's count from a number provider.
package net.minecraft;

public final class class_141 extends class_120 {
    private final class_5658 nombre;

    private class_141(class_5658 nombre) {
        this.nombre = nombre;
    }

    public static class_120.class_121 method_621(class_5658 nombre) {
        return new class_120.class_121() {
            @Override
            public class_117 construire() {
                return new class_141(nombre);
            }
        };
    }

    @Override
    public class_1799 appliquer(class_1799 pile, class_5819 aleatoire) {
        // The drawn count is always set, with no add mode, unlike the game's function, which can
        // also add.
        pile.method_7939(nombre.entier(aleatoire));
        return pile;
    }
}
