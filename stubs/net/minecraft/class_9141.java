// Stand-in for the packet decoder (PacketDecoder): reads a value from a buffer.
package net.minecraft;

@FunctionalInterface
public interface class_9141<I, T> {
    T decode(I buf);
}
