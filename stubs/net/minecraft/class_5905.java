// Stand-in for Minecraft's TitleFadeS2CPacket (TitleFadeS2CPacket): a title's fade in, stay and fade out ticks.
package net.minecraft;

public record class_5905(int entree, int duree, int sortie) implements class_2596<class_2602> {
}
