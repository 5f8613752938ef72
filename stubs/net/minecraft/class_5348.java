// Stand-in for Minecraft's StringVisitable (StringVisitable): anything that gives a plain string.
package net.minecraft;

public interface class_5348 {
    String getString();
}
