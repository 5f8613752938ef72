// Stand-in for Minecraft's Inventories (Inventories): stack list helpers and their "Items" save form.
package net.minecraft;

import java.util.List;

public final class class_1262 {
    private class_1262() {
    }

    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> piles, class_7225.class_7874 registres) {
        class_2499 liste = new class_2499();
        for (int i = 0; i < piles.size(); i++) {
            if (piles.get(i).method_7960()) continue;
            class_2487 entree = (class_2487) piles.get(i).method_57358(registres);
            // The slot index is stored as an int, where the game saves it as a byte.
            entree.method_10569("Slot", i);
            liste.add(entree);
        }
        nbt.method_10566("Items", liste);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> piles, class_7225.class_7874 registres) {
        for (class_2520 e : nbt.liste("Items")) {
            class_2487 entree = (class_2487) e;
            int i = entree.method_10550("Slot");
            if (i >= 0 && i < piles.size()) piles.set(i, class_1799.method_57360(registres, entree).orElse(class_1799.field_8037));
        }
    }

    public static class_1799 method_5430(List<class_1799> piles, int i, int n) {
        return i >= 0 && i < piles.size() && !piles.get(i).method_7960() && n > 0 ? piles.get(i).method_7971(n) : class_1799.field_8037;
    }

    public static class_1799 method_5428(List<class_1799> piles, int i) {
        return i >= 0 && i < piles.size() ? piles.set(i, class_1799.field_8037) : class_1799.field_8037;
    }
}
