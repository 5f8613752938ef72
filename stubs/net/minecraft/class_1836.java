// Stand-in for Minecraft's TooltipType (TooltipType): basic or advanced tooltips.
package net.minecraft;

public enum class_1836 {
    NORMAL, AVANCE
}
