// Stand-in for an item display mode (ModelTransformationMode): the mode the mod draws with.
package net.minecraft;

public enum class_811 { field_4319 }
