// Stand-in for a block entity renderer factory (BlockEntityRendererFactory): builds a renderer from a context.
package net.minecraft;

public interface class_5614<T extends class_2586> {
    class_827<T> creer(class_5615 contexte);

    class class_5615 {
        private final class_918 objets = new class_918();
        private final class_898 entites = new class_898();
        private final class_327 police = new class_327();

        public class_918 method_43335() { return objets; }

        public class_898 method_43334() { return entites; }

        public class_327 method_32143() { return police; }
    }
}
