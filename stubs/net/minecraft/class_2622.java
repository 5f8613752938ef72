// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (BlockEntityUpdateS2CPacket): a block entity's client data.
package net.minecraft;

public record class_2622(class_2338 pos, class_2591<?> type, class_2487 nbt) implements class_2596<class_2602> {
    public static class_2622 method_38585(class_2586 be) {
        return new class_2622(be.method_11016(), be.method_11017(), be.method_16887(class_5455.MONDE));
    }
}
