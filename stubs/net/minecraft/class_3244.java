// Stand-in for Minecraft's ServerPlayNetworkHandler (ServerPlayNetworkHandler): keeps the vanilla packets sent to its player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 {
    private final class_3222 joueur;
    private final List<class_2596<?>> paquets = new ArrayList<>();

    public class_3244(class_3222 joueur) {
        this.joueur = joueur;
    }

    public class_3222 method_32311() {
        return joueur;
    }

    public List<class_2596<?>> paquets() {
        return paquets;
    }

    /** Keeps the packet; the client attached to this player applies block entity updates. */
    public void method_14364(class_2596<?> paquet) {
        paquets.add(paquet);
        class_310 client = class_310.method_1551();
        if (client.joueurServeur() == joueur && paquet instanceof class_2622 maj && client.field_1687 != null) client.field_1687.recevoir(maj);
    }
}
