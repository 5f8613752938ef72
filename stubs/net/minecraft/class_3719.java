// Stand-in for Minecraft's BarrelBlockEntity (BarrelBlockEntity): a vanilla container block entity of 27 slots.
package net.minecraft;

public class class_3719 extends class_2621 {
    public class_3719(class_2338 pos, class_2680 etat) {
        super(Vanille.BARIL_BE, pos, etat, 27);
    }
}
