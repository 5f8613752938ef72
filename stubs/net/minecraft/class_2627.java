// Stand-in for Minecraft's ShulkerBoxBlockEntity (ShulkerBoxBlockEntity): a vanilla container block entity of 27 slots.
package net.minecraft;

public class class_2627 extends class_2621 {
    public class_2627(class_2338 pos, class_2680 etat) {
        super(Vanille.SHULKER_BE, pos, etat, 27);
    }
}
