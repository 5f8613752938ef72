// Stand-in for Fabric's client connection events (ClientPlayConnectionEvents): DISCONNECT, fired when the client leaves its player.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;

public final class ClientPlayConnectionEvents {
    private ClientPlayConnectionEvents() {
    }

    public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, client) -> {
        for (Disconnect l : listeners) l.onPlayDisconnect(handler, client);
    });

    /** The handler is whatever the host passes for the closed connection. */
    @FunctionalInterface
    public interface Disconnect {
        /**
         * Fabric types this handler as ClientPlayNetworkHandler.
         */
        void onPlayDisconnect(Object handler, class_310 client);
    }
}
