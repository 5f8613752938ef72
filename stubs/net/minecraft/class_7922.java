// Stand-in for Minecraft's DefaultedRegistry (DefaultedRegistry): a registry, here with no default entry.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
}
