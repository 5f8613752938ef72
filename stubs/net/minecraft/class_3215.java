// Stand-in for Minecraft's ServerChunkManager (ServerChunkManager): loaded chunks, tickets and block entity updates.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3215 {
    private final class_3218 monde;
    private final List<Object[]> tickets = new ArrayList<>();

    class_3215(class_3218 monde) {
        this.monde = monde;
    }

    /** The chunk if it is loaded, else null: this never loads anything. */
    public class_2818 method_21730(int cx, int cz) {
        return monde.estCharge(cx, cz) ? (class_2818) monde.method_8497(cx, cz) : null;
    }

    /** Sends the block entity's update packet to the players of this world. */
    public void method_14128(class_2338 pos) {
        // The packet is sent at once, while Minecraft's server only marks the position and sends
        // during its chunk tick.
        class_2586 be = monde.method_8321(pos);
        class_2596<?> paquet = be == null ? null : be.method_38235();
        if (paquet == null) return;
        for (class_3222 j : monde.method_18456()) j.field_13987.method_14364(paquet);
    }

    /** Keeps the chunks within the radius loaded; a type with a duration lapses that many ticks after its last adding. */
    public <T> void method_17297(class_3230<T> type, class_1923 pos, int rayon, T valeur) {
        tickets.removeIf(t -> t[0] == type && t[1].equals(pos) && (int) t[2] == rayon);
        tickets.add(new Object[] { type, pos, rayon, type.duree() > 0 ? monde.method_8510() + type.duree() : Long.MAX_VALUE });
        for (int x = -rayon; x <= rayon; x++)
            for (int z = -rayon; z <= rayon; z++) monde.method_8497(pos.field_9181 + x, pos.field_9180 + z);
    }

    public boolean aTicket(int cx, int cz) {
        tickets.removeIf(t -> (long) t[3] <= monde.method_8510());
        for (Object[] t : tickets) {
            class_1923 p = (class_1923) t[1];
            int r = (int) t[2];
            if (Math.abs(p.field_9181 - cx) <= r && Math.abs(p.field_9180 - cz) <= r) return true;
        }
        return false;
    }

    public List<Object[]> tickets() {
        return tickets;
    }
}
