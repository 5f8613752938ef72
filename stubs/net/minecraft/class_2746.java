// Stand-in for Minecraft's BooleanProperty (BooleanProperty): a true/false property.
package net.minecraft;

import java.util.List;

public class class_2746 extends class_2769<Boolean> {
    private class_2746(String nom) {
        super(nom, List.of(true, false));
    }

    public static class_2746 method_11825(String nom) {
        return new class_2746(nom);
    }
}
