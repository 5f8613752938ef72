// Stand-in for Minecraft's RegistryWrapper (RegistryWrapper): the registry access passed to saves and codecs.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
        class_7874 VIDE = new class_7874() {
        };
    }
}
