// Stand-in for Fabric's client play networking (ClientPlayNetworking): client receivers, and C2S payloads coded and handed to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEPTEURS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playS2C().codec(id.id()) == null)
            throw new IllegalArgumentException("No S2C payload type registered for " + id.id());
        return RECEPTEURS.putIfAbsent(id.id(), handler) == null;
    }

    /** Codes the payload, decodes it and runs the server receiver as the player the client is attached to. */
    public static void send(class_8710 payload) {
        class_3222 joueur = class_310.method_1551().joueurServeur();
        if (joueur == null) throw new IllegalStateException("Cannot send packets when not in game!");
        // The server receiver runs at once on this thread; Fabric sends the packet over the
        // connection instead.
        ServerPlayNetworking.recevoir(PayloadTypeRegistry.playC2S().transmettre(payload), joueur);
    }

    /** Whether a client receiver listens on this id. */
    public static boolean ecoute(class_2960 id) {
        return RECEPTEURS.containsKey(id);
    }

    /** Runs the client receiver of a payload the server sent; false when none listens on its id. */
    @SuppressWarnings("unchecked")
    public static boolean recevoir(class_8710 payload) {
        var h = (PlayPayloadHandler<class_8710>) RECEPTEURS.get(payload.method_56479().id());
        class_310 client = class_310.method_1551();
        if (h != null) h.receive(payload, new Context(client.field_1724, client));
        return h != null;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_746 player, class_310 client) {
    }
}
