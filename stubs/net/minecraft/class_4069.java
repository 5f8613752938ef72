// Stand-in for an element holding others (ParentElement): the focused child gets the keys.
package net.minecraft;

public interface class_4069 extends class_364 {
    class_364 method_25399();

    void method_25395(class_364 focused);

    @Override
    default void method_25365(boolean focused) {}

    @Override
    default boolean method_25370() { return method_25399() != null; }
}
