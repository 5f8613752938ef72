// Stand-in for Minecraft's ChunkTicketType (ChunkTicketType): a named kind of chunk ticket.
package net.minecraft;

import java.util.Comparator;

public record class_3230<T>(String nom, Comparator<T> ordre, int duree) {
    public static <T> class_3230<T> method_20628(String nom, Comparator<T> ordre, int duree) {
        return new class_3230<>(nom, ordre, duree);
    }
}
