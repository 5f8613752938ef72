// Stand-in for Minecraft's SlotActionType (SlotActionType): the slot clicks the host performs.
package net.minecraft;

public enum class_1713 {
    /**
     * Only pickup and quick move; the game also has swap, clone and throw.
     */
    field_7790, field_7794
}
