// Stand-in for Minecraft's NbtElement (NbtElement): a compound, a list or a boxed value.
package net.minecraft;

public interface class_2520 {
}
