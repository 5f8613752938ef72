// Stand-in for the block entity renderer registry (BlockEntityRendererFactories): keeps each type's factory so the host can build its renderer.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FABRIQUES = new HashMap<>();

    private class_5616() {}

    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> fabrique) {
        FABRIQUES.put(type, fabrique);
    }

    /** Builds the renderer registered for this block entity type, or null if none is. */
    @SuppressWarnings("unchecked")
    public static <T extends class_2586> class_827<T> creer(class_2591<T> type) {
        class_5614<T> fabrique = (class_5614<T>) FABRIQUES.get(type);
        return fabrique == null ? null : fabrique.creer(new class_5614.class_5615());
    }
}
