// Stand-in for Minecraft's Slot (Slot): one inventory index shown in a menu.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int index;
    public final int field_7873;
    public final int field_7872;
    public int field_7874;

    public class_1735(class_1263 inventaire, int index, int x, int y) {
        this.field_7871 = inventaire;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public int method_34266() {
        return index;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public void method_53512(class_1799 pile) {
        field_7871.method_5447(index, pile);
        method_7668();
    }

    public void method_7668() {
        field_7871.method_5431();
    }

    public boolean method_7680(class_1799 pile) {
        return true;
    }

    public boolean method_7674(class_1657 joueur) {
        return true;
    }

    public int method_7675() {
        return field_7871.method_5444();
    }

    public class_1799 method_7671(int nombre) {
        return field_7871.method_5434(index, nombre);
    }

    public void method_7667(class_1657 joueur, class_1799 pile) {
        method_7668();
    }

    public void method_7670(class_1799 nouvelle, class_1799 originale) {
        int n = originale.method_7947() - nouvelle.method_7947();
        if (n > 0) surCraft(originale, n);
    }

    protected void surCraft(class_1799 pile, int nombre) {
    }
}
