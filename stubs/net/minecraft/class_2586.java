// Stand-in for Minecraft's BlockEntity (BlockEntity): data attached to a block, saved with writeNbt/readNbt.
package net.minecraft;

public class class_2586 {
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private final class_2591<?> type;
    private class_2680 etat;
    private boolean retire;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 etat) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.etat = etat;
    }

    public class_1937 method_10997() {
        return field_11863;
    }

    public class_2338 method_11016() {
        return field_11867;
    }

    public class_2680 method_11010() {
        return etat;
    }

    public class_2591<?> method_11017() {
        return type;
    }

    public boolean method_11015() {
        return retire;
    }

    /**
     * This does nothing here; Minecraft's markDirty tells the world the chunk needs saving and
     * updates nearby comparators.
     */
    public void method_5431() {
    }

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registres) {
    }

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registres) {
    }

    public class_2487 method_16887(class_7225.class_7874 registres) {
        return new class_2487();
    }

    public class_2596<class_2602> method_38235() {
        return null;
    }

    // ---- Host ----

    public void method_31662(class_1937 monde) {
        this.field_11863 = monde;
    }

    public void method_31664(class_2680 etat) {
        this.etat = etat;
    }

    public void method_11012() {
        retire = true;
    }

    /** The full save: what writeNbt gives, plus the type id. */
    public class_2487 sauvegarder() {
        class_2487 nbt = new class_2487();
        method_11007(nbt, class_5455.MONDE);
        nbt.method_10582("id", String.valueOf(class_7923.field_41181.method_10221(type)));
        return nbt;
    }

    public void charger(class_2487 nbt) {
        method_11014(nbt, class_5455.MONDE);
    }
}
