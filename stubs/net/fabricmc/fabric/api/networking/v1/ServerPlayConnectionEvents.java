// Stand-in for Fabric API's ServerPlayConnectionEvents (ServerPlayConnectionEvents): a player joins or leaves.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = new Event<>(l -> (h, e, s) -> l.forEach(x -> x.onPlayReady(h, e, s)));
    public static final Event<Disconnect> DISCONNECT = new Event<>(l -> (h, s) -> l.forEach(x -> x.onPlayDisconnect(h, s)));

    private ServerPlayConnectionEvents() {
    }

    public interface Join {
        void onPlayReady(class_3244 gestionnaire, PacketSender envoyeur, MinecraftServer serveur);
    }

    public interface Disconnect {
        void onPlayDisconnect(class_3244 gestionnaire, MinecraftServer serveur);
    }
}
