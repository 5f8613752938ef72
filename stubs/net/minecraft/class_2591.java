// Stand-in for Minecraft's BlockEntityType (BlockEntityType): builds a block's entity.
package net.minecraft;

import com.mojang.datafixers.types.Type;

import java.util.Set;

public final class class_2591<T extends class_2586> {
    private final class_5559<? extends T> fabrique;
    private final Set<class_2248> blocs;

    private class_2591(class_5559<? extends T> fabrique, Set<class_2248> blocs) {
        this.fabrique = fabrique;
        this.blocs = blocs;
    }

    public T creer(class_2338 pos, class_2680 etat) {
        return fabrique.create(pos, etat);
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 etat);
    }

    public static final class class_2592<T extends class_2586> {
        private final class_5559<? extends T> fabrique;
        private final Set<class_2248> blocs;

        private class_2592(class_5559<? extends T> fabrique, Set<class_2248> blocs) {
            this.fabrique = fabrique;
            this.blocs = blocs;
        }

        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> fabrique, class_2248... blocs) {
            return new class_2592<>(fabrique, Set.of(blocs));
        }

        /**
         * The data fixer type is ignored; Minecraft's build keeps it in the new type.
         */
        public class_2591<T> method_11034(Type<?> type) {
            return new class_2591<>(fabrique, blocs);
        }
    }
}
