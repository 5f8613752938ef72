// Stand-in for Fabric's ItemVariant (ItemVariant): an item with its components, without a count.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.Objects;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class ItemVariant {
    private final class_1799 modele;

    private ItemVariant(class_1799 modele) {
        this.modele = modele;
    }

    public static ItemVariant of(class_1799 pile) {
        return new ItemVariant(pile.method_46651(1));
    }

    public class_1799 toStack(int nombre) {
        return modele.method_46651(nombre);
    }

    public boolean matches(class_1799 pile) {
        return class_1799.method_31577(modele, pile);
    }

    public boolean isBlank() {
        return modele.method_7960();
    }

    public class_1792 getItem() {
        return modele.method_7909();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemVariant v && class_1799.method_31577(modele, v.modele);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getItem(), modele.composants());
    }

    @Override
    public String toString() {
        return isBlank() ? "blank" : String.valueOf(getItem()) + modele.composants().values();
    }
}
