// Stand-in for Minecraft's ConditionalLootFunction (ConditionalLootFunction): base of the loot functions.
package net.minecraft;

public abstract class class_120 implements class_117 {
    public abstract static class class_121 implements class_117.class_118 {
    }
}
