// Stand-in for Minecraft's BlockEntityTicker (BlockEntityTicker): what a block entity does each tick.
package net.minecraft;

@FunctionalInterface
public interface class_5558<T extends class_2586> {
    void method_31703(class_1937 monde, class_2338 pos, class_2680 etat, T entite);
}
