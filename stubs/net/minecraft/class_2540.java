// Stand-in for the packet byte buffer (PacketByteBuf): a growable byte buffer, written at its end and read from its start.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private byte[] octets;
    private int taille, lu;

    /** Empty buffer to write into. */
    public class_2540() {
        octets = new byte[32];
    }

    /** Buffer to read the given bytes from. */
    public class_2540(byte[] donnees) {
        octets = donnees.clone();
        taille = donnees.length;
    }

    /** Bytes written so far. */
    public byte[] octets() {
        return Arrays.copyOf(octets, taille);
    }

    /** Bytes not read yet. */
    public int restant() {
        return taille - lu;
    }

    public class_2540 writeByte(int b) {
        if (taille == octets.length) octets = Arrays.copyOf(octets, taille * 2);
        octets[taille++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (lu >= taille) throw new IndexOutOfBoundsException("read past the end of a " + taille + "-byte buffer");
        return octets[lu++];
    }

    public class_2540 writeBoolean(boolean v) {
        return writeByte(v ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public class_2540 writeInt(int v) {
        for (int i = 24; i >= 0; i -= 8) writeByte(v >>> i);
        return this;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = v << 8 | readByte() & 0xFF;
        return v;
    }

    public class_2540 writeLong(long v) {
        for (int i = 56; i >= 0; i -= 8) writeByte((int) (v >>> i));
        return this;
    }

    public long readLong() {
        long v = 0;
        for (int i = 0; i < 8; i++) v = v << 8 | readByte() & 0xFF;
        return v;
    }

    /** writeVarInt: 7 bits per byte, high bit set while more follow. */
    public class_2540 method_10804(int v) {
        return method_10791(v & 0xFFFFFFFFL);
    }

    /** readVarInt. */
    public int method_10816() {
        long v = lireVar(5);
        // Minecraft's readVarInt silently drops bits beyond the 32nd in a fifth byte, whereas this
        // stub throws.
        if (v >>> 32 != 0) throw new IllegalStateException("VarInt too big");
        return (int) v;
    }

    /** writeVarLong. */
    public class_2540 method_10791(long v) {
        while ((v & ~0x7FL) != 0) {
            writeByte((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        return writeByte((int) v);
    }

    /** readVarLong. */
    public long method_10792() {
        return lireVar(10);
    }

    private long lireVar(int max) {
        long v = 0;
        for (int i = 0; i < max; i++) {
            byte b = readByte();
            v |= (long) (b & 0x7F) << 7 * i;
            if ((b & 0x80) == 0) return v;
        }
        throw new IllegalStateException("Var number longer than " + max + " bytes");
    }

    /** writeString: var-int byte length, then UTF-8. */
    public class_2540 method_10814(String s) {
        // No length limit here; Minecraft's writeString throws for a string over 32767 characters.
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        method_10804(b.length);
        for (byte x : b) writeByte(x);
        return this;
    }

    /** readString. */
    public String method_19772() {
        int n = method_10816();
        // Only the bytes left bound the length here; Minecraft's readString also enforces a
        // 32767-character maximum.
        if (n < 0 || n > restant()) throw new IllegalStateException("Bad string length " + n + " (" + restant() + " bytes left)");
        lu += n;
        return new String(octets, lu - n, n, StandardCharsets.UTF_8);
    }
}
