// Stand-in for Minecraft's DirectionProperty (DirectionProperty): a property over some directions.
package net.minecraft;

import java.util.Arrays;
import java.util.function.Predicate;

public class class_2753 extends class_2754<class_2350> {
    private class_2753(String nom, Predicate<class_2350> filtre) {
        super(nom, Arrays.stream(class_2350.values()).filter(filtre).toList());
    }

    public static class_2753 method_11844(String nom, Predicate<class_2350> filtre) {
        return new class_2753(nom, filtre);
    }
}
