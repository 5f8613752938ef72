// Stand-in for Minecraft's TameableEntity (TameableEntity): an animal that may have an owner.
package net.minecraft;

public abstract class class_1321 extends class_1308 {
    private class_1309 maitre;

    protected class_1321(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }

    public void apprivoiser(class_1309 maitre) {
        this.maitre = maitre;
    }

    public class_1309 method_35057() {
        return maitre;
    }
}
