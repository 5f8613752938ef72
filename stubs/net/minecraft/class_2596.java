// Stand-in for Minecraft's Packet (Packet): a packet a network handler sends.
package net.minecraft;

public interface class_2596<T> {
}
