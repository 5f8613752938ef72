// Stand-in for Minecraft's EnumProperty (EnumProperty): a property over some constants of an enum.
package net.minecraft;

import java.util.List;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    public class_2754(String nom, List<T> valeurs) {
        super(nom, valeurs);
    }
}
