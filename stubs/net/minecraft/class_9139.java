// Stand-in for the packet codec (PacketCodec): encodes a value into a buffer and decodes it back; tuple and list builders.
package net.minecraft;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface class_9139<B, V> extends class_9141<B, V> {
    void encode(B buf, V value);

    /** collect: turns this codec into another one, e.g. a list codec. */
    default <O> class_9139<B, O> method_56433(class_9140<B, V, O> f) {
        return f.apply(this);
    }

    /** of: codec from an encoder and a decoder. */
    static <B, V> class_9139<B, V> method_56438(class_9143<B, V> encoder, class_9141<B, V> decoder) {
        return new class_9139<>() {
            public V decode(B buf) {
                return decoder.decode(buf);
            }

            public void encode(B buf, V value) {
                encoder.encode(value, buf);
            }
        };
    }

    /** tuple of 2 fields, coded in order. */
    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, BiFunction<T1, T2, C> ctor) {
        return method_56438((v, b) -> {
            c1.encode(b, f1.apply(v));
            c2.encode(b, f2.apply(v));
        }, b -> {
            T1 a = c1.decode(b);
            return ctor.apply(a, c2.decode(b));
        });
    }

    /** tuple of 3 fields. */
    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3,
            Function3<T1, T2, T3, C> ctor) {
        return method_56438((v, b) -> {
            c1.encode(b, f1.apply(v));
            c2.encode(b, f2.apply(v));
            c3.encode(b, f3.apply(v));
        }, b -> {
            T1 a = c1.decode(b);
            T2 d = c2.decode(b);
            return ctor.apply(a, d, c3.decode(b));
        });
    }

    /** tuple of 4 fields. */
    static <B, C, T1, T2, T3, T4> class_9139<B, C> method_56905(class_9139<? super B, T1> c1, Function<C, T1> f1,
            class_9139<? super B, T2> c2, Function<C, T2> f2, class_9139<? super B, T3> c3, Function<C, T3> f3,
            class_9139<? super B, T4> c4, Function<C, T4> f4, Function4<T1, T2, T3, T4, C> ctor) {
        return method_56438((v, b) -> {
            c1.encode(b, f1.apply(v));
            c2.encode(b, f2.apply(v));
            c3.encode(b, f3.apply(v));
            c4.encode(b, f4.apply(v));
        }, b -> {
            T1 a = c1.decode(b);
            T2 d = c2.decode(b);
            T3 e = c3.decode(b);
            return ctor.apply(a, d, e, c4.decode(b));
        });
    }

    /** ResultFunction: builds a codec of O from a codec of S. */
    @FunctionalInterface
    interface class_9140<B, S, T> {
        class_9139<B, T> apply(class_9139<B, S> codec);
    }
}
