// Stand-in for Minecraft's ComponentType (ComponentType): the key of one item data component.
package net.minecraft;

public final class class_9331<T> {
    private final String id;

    public class_9331(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
