// Stand-in for Minecraft's SoundEvents (SoundEvents): the one sound the shops play.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14627 = new class_3414("entity.experience_orb.pickup");

    private class_3417() {
    }
}
