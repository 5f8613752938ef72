// Stand-in for Minecraft's Monster (Monster): marks hostile mobs.
package net.minecraft;

public interface class_1569 {
}
