// Stand-in for Minecraft's SoundEvent (SoundEvent): a named sound.
package net.minecraft;

public record class_3414(String id) {
}
