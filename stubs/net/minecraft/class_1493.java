// Stand-in for Minecraft's WolfEntity (WolfEntity): a tameable animal.
package net.minecraft;

public class class_1493 extends class_1321 {
    public class_1493(class_1937 monde) {
        super(class_1299.field_6055, monde);
    }
}
