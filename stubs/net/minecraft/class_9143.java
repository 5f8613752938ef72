// Stand-in for the value-first packet encoder (ValueFirstEncoder): writes a value into a buffer.
package net.minecraft;

@FunctionalInterface
public interface class_9143<O, T> {
    void encode(T value, O buf);
}
