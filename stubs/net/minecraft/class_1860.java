// Stand-in for Minecraft's Recipe (Recipe): matches an input and crafts a result.
package net.minecraft;

public interface class_1860<I extends class_9695> {
    boolean method_8115(I entree, class_1937 monde);

    class_1799 method_8116(I entree, class_7225.class_7874 registres);
}
