// Stand-in for Fabric's server play networking (ServerPlayNetworking): server receivers, and S2C payloads coded and handed to the client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEPTEURS = new HashMap<>();
    private static final List<class_8710> LIVREES = new ArrayList<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        if (PayloadTypeRegistry.playC2S().codec(id.id()) == null)
            throw new IllegalArgumentException("No C2S payload type registered for " + id.id());
        return RECEPTEURS.putIfAbsent(id.id(), handler) == null;
    }

    /** True when the payload type goes S2C, the client is attached to this player and listens on the id. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return PayloadTypeRegistry.playS2C().codec(id.id()) != null && player != null
                && class_310.method_1551().joueurServeur() == player && ClientPlayNetworking.ecoute(id.id());
    }

    /** Codes the payload, decodes it and hands the copy to the client receiver if the client is this player's. */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710 recue = PayloadTypeRegistry.playS2C().transmettre(payload);
        // Payloads for any other player are dropped after coding; Fabric sends them over that
        // player's connection.
        if (class_310.method_1551().joueurServeur() != player) return;
        LIVREES.add(recue);
        ClientPlayNetworking.recevoir(recue);
    }

    /** Payloads delivered to the client, decoded, oldest first (the host may clear it). */
    public static List<class_8710> livrees() {
        return LIVREES;
    }

    /** Runs the server receiver of a payload a client sent; false when none listens on its id. */
    @SuppressWarnings("unchecked")
    public static boolean recevoir(class_8710 payload, class_3222 player) {
        var h = (PlayPayloadHandler<class_8710>) RECEPTEURS.get(payload.method_56479().id());
        if (h != null) h.receive(payload, new Context(player));
        return h != null;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player) {
    }
}
