// Stand-in for Minecraft's MobEntity (MobEntity): a mob of a given type (cow, bosses...).
package net.minecraft;

public class class_1308 extends class_1309 {
    public class_1308(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }
}
