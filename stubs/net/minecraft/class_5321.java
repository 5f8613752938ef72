// Stand-in for Minecraft's RegistryKey (RegistryKey): a typed key named by an id, equal when the ids are.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 id;

    private class_5321(class_2960 id) {
        this.id = id;
    }

    public static <T> class_5321<T> de(class_2960 id) {
        return new class_5321<>(id);
    }

    public class_2960 method_29177() {
        return id;
    }

    /**
     * Ignores the registry, which Minecraft's keys include.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> k && k.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + id + "]";
    }
}
