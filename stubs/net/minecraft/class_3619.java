// Stand-in for Minecraft's PistonBehavior (PistonBehavior): how pistons treat a block.
package net.minecraft;

public enum class_3619 {
    field_15974, field_15972
}
