// Stand-in for Minecraft's DynamicRegistryManager (DynamicRegistryManager): the world's registry access.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    class_5455 MONDE = new class_5455() {
    };
}
