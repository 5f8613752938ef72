// Stand-in for Minecraft's TitleS2CPacket (TitleS2CPacket): a title shown on screen.
package net.minecraft;

public record class_5904(class_2561 texte) implements class_2596<class_2602> {
}
