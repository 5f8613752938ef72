// Stand-in for Minecraft's UniformLootNumberProvider (UniformLootNumberProvider): a whole number drawn evenly in [min, max].
package net.minecraft;

public record class_5662(float min, float max) implements class_5658 {
    public static class_5662 method_32462(float min, float max) {
        return new class_5662(min, max);
    }

    @Override
    public int entier(class_5819 aleatoire) {
        int a = Math.round(min), b = Math.round(max);
        return b <= a ? a : a + aleatoire.method_43048(b - a + 1);
    }
}
