// Stand-in for Minecraft's Style (Style): the set of formats of a text.
package net.minecraft;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public final class class_2583 {
    public static final class_2583 VIDE = new class_2583(EnumSet.noneOf(class_124.class));

    /**
     * Formats only; Minecraft's Style also has color, click and hover events, insertion and font.
     */
    private final Set<class_124> formats;

    private class_2583(Set<class_124> formats) {
        this.formats = formats;
    }

    public Set<class_124> formats() {
        return Collections.unmodifiableSet(formats);
    }

    public class_2583 avec(class_124 format) {
        EnumSet<class_124> copie = formats.isEmpty() ? EnumSet.noneOf(class_124.class) : EnumSet.copyOf(formats);
        copie.add(format);
        return new class_2583(copie);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && s.formats.equals(formats);
    }

    @Override
    public int hashCode() {
        return formats.hashCode();
    }
}
