// Stand-in for Fabric API's Event (Event): registered listeners and an invoker that calls them all.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
    private final List<T> ecouteurs = new ArrayList<>();
    private final T invocateur;

    public Event(Function<List<T>, T> fabrique) {
        this.invocateur = fabrique.apply(Collections.unmodifiableList(ecouteurs));
    }

    public void register(T ecouteur) {
        ecouteurs.add(ecouteur);
    }

    public T invoker() {
        return invocateur;
    }

    /**
     * Fabric's Event exposes no listener list.
     */
    public List<T> ecouteurs() {
        return ecouteurs;
    }
}
