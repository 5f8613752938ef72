// Stand-in for the basic packet codecs (PacketCodecs): bool, var-int, var-long, string, and the list builder.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9135 {
    private class_9135() {
    }

    public static final class_9139<class_2540, Boolean> field_48547 = class_9139.method_56438((v, b) -> b.writeBoolean(v), class_2540::readBoolean);
    public static final class_9139<class_2540, Integer> field_48550 = class_9139.method_56438((v, b) -> b.method_10804(v), class_2540::method_10816);
    public static final class_9139<class_2540, Long> field_48551 = class_9139.method_56438((v, b) -> b.method_10791(v), class_2540::method_10792);
    public static final class_9139<class_2540, String> field_48554 = class_9139.method_56438((v, b) -> b.method_10814(v), class_2540::method_19772);

    /** toList: var-int size, then each element. */
    public static <B extends class_2540, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> class_9139.method_56438((liste, b) -> {
            b.method_10804(liste.size());
            for (V v : liste) codec.encode(b, v);
        }, b -> {
            int n = b.method_10816();
            if (n < 0) throw new IllegalStateException("Negative list size " + n);
            List<V> liste = new ArrayList<>(Math.min(n, 256));
            for (int i = 0; i < n; i++) liste.add(codec.decode(b));
            return liste;
        });
    }
}
