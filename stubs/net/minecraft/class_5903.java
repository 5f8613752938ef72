// Stand-in for Minecraft's SubtitleS2CPacket (SubtitleS2CPacket): the subtitle shown under a title.
package net.minecraft;

public record class_5903(class_2561 texte) implements class_2596<class_2602> {
}
