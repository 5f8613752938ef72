// Stand-in for Minecraft's HopperBlockEntity (HopperBlockEntity): a vanilla container block entity of 5 slots.
package net.minecraft;

public class class_2614 extends class_2621 {
    public class_2614(class_2338 pos, class_2680 etat) {
        super(Vanille.TREMIE_BE, pos, etat, 5);
    }
}
