// Stand-in for Minecraft's ConstantLootNumberProvider (ConstantLootNumberProvider): always the same number.
package net.minecraft;

public record class_44(float valeur) implements class_5658 {
    public static class_44 method_32448(float valeur) {
        return new class_44(valeur);
    }

    @Override
    public int entier(class_5819 aleatoire) {
        return Math.round(valeur);
    }
}
