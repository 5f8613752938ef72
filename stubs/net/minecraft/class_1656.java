// Stand-in for Minecraft's PlayerAbilities (PlayerAbilities): whether the player is flying.
package net.minecraft;

public class class_1656 {
    public boolean field_7479;
}
