// Stand-in for Minecraft's DamageTypeTags (DamageTypeTags): the tag of damage that ignores invulnerability.
package net.minecraft;

public final class class_8103 {
    public static final class_6862<Object> field_42242 = new class_6862<>("minecraft:bypasses_invulnerability");

    private class_8103() {
    }
}
