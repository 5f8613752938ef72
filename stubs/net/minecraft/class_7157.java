// Stand-in for Minecraft's CommandRegistryAccess (CommandRegistryAccess): registry access given to command registration.
package net.minecraft;

public interface class_7157 {
    class_7157 VIDE = new class_7157() {
    };
}
