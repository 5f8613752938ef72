// Stand-in for Minecraft's ChestBlockEntity (ChestBlockEntity): a vanilla container block entity of 27 slots.
package net.minecraft;

public class class_2595 extends class_2621 {
    public class_2595(class_2338 pos, class_2680 etat) {
        super(Vanille.COFFRE_BE, pos, etat, 27);
    }
}
