// Stand-in for Minecraft's ZombieEntity (ZombieEntity): a monster.
package net.minecraft;

public class class_1642 extends class_1308 implements class_1569 {
    public class_1642(class_1937 monde) {
        super(class_1299.field_6051, monde);
    }
}
