// Stand-in for Minecraft's ScreenHandlerSlotUpdateS2CPacket (ScreenHandlerSlotUpdateS2CPacket): one menu slot's new stack.
package net.minecraft;

public record class_2653(int syncId, int revision, int slot, class_1799 pile) implements class_2596<class_2602> {
}
