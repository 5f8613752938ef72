// Stand-in for Minecraft's ItemConvertible (ItemConvertible): what gives an item.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
