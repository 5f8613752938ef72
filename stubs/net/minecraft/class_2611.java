// Stand-in for Minecraft's EnderChestBlockEntity (EnderChestBlockEntity): an ender chest, which holds no items itself.
package net.minecraft;

public class class_2611 extends class_2586 {
    public class_2611(class_2338 pos, class_2680 etat) {
        super(Vanille.COFFRE_ENDER_BE, pos, etat);
    }
}
