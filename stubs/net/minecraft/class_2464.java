// Stand-in for Minecraft's BlockRenderType (BlockRenderType): model or invisible.
package net.minecraft;

public enum class_2464 {
    field_11455, field_11458
}
