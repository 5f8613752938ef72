// Stand-in for Minecraft's NbtCompound (NbtCompound): named values (int, long, string, boolean, compound, list).
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_2487 implements class_2520 {
    private final Map<String, Object> valeurs = new LinkedHashMap<>();

    public boolean method_10545(String cle) {
        return valeurs.containsKey(cle);
    }

    public void method_10569(String cle, int v) {
        valeurs.put(cle, v);
    }

    public void method_10544(String cle, long v) {
        valeurs.put(cle, v);
    }

    public void method_10556(String cle, boolean v) {
        valeurs.put(cle, v);
    }

    public void method_10582(String cle, String v) {
        valeurs.put(cle, v);
    }

    public class_2520 method_10566(String cle, class_2520 v) {
        valeurs.put(cle, v);
        return v;
    }

    public int method_10550(String cle) {
        return valeurs.get(cle) instanceof Number n ? n.intValue() : 0;
    }

    public long method_10537(String cle) {
        return valeurs.get(cle) instanceof Number n ? n.longValue() : 0L;
    }

    public boolean method_10577(String cle) {
        // Only a stored boolean counts here, whereas Minecraft reads any number tag, so an int 1
        // gives true there.
        return valeurs.get(cle) instanceof Boolean b && b;
    }

    public String method_10558(String cle) {
        return valeurs.get(cle) instanceof String s ? s : "";
    }

    public class_2487 method_10562(String cle) {
        return valeurs.get(cle) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2520 method_10580(String cle) {
        return valeurs.get(cle) instanceof class_2520 e ? e : null;
    }

    /**
     * A UUID is stored as a string here, whereas Minecraft stores it as an array of four ints.
     */
    public void method_25927(String cle, UUID id) {
        valeurs.put(cle, id.toString());
    }

    public boolean method_25928(String cle) {
        try {
            return valeurs.get(cle) instanceof String s && UUID.fromString(s) != null;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public UUID method_25926(String cle) {
        return UUID.fromString(method_10558(cle));
    }

    public class_2499 liste(String cle) {
        return valeurs.get(cle) instanceof class_2499 l ? l : new class_2499();
    }

    public class_2487 copie() {
        return depuisOctets(enOctets());
    }

    // ---- Binary form, for saves and packets ----

    public byte[] enOctets() {
        ByteArrayOutputStream sortie = new ByteArrayOutputStream();
        try {
            ecrire(new DataOutputStream(sortie), this);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return sortie.toByteArray();
    }

    public static class_2487 depuisOctets(byte[] octets) {
        try {
            return (class_2487) lire(new DataInputStream(new ByteArrayInputStream(octets)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The type bytes and layout here belong to this stub and are not Minecraft's NBT format, and a
     * boolean gets its own type where Minecraft writes a byte.
     */
    private static void ecrire(DataOutput out, Object v) throws IOException {
        if (v instanceof Integer i) { out.writeByte(1); out.writeInt(i); }
        else if (v instanceof Long l) { out.writeByte(2); out.writeLong(l); }
        else if (v instanceof String s) { out.writeByte(3); out.writeUTF(s); }
        else if (v instanceof Boolean b) { out.writeByte(4); out.writeBoolean(b); }
        else if (v instanceof class_2487 c) {
            out.writeByte(5);
            out.writeInt(c.valeurs.size());
            for (Map.Entry<String, Object> e : c.valeurs.entrySet()) {
                out.writeUTF(e.getKey());
                ecrire(out, e.getValue());
            }
        } else if (v instanceof class_2499 l) {
            out.writeByte(6);
            out.writeInt(l.size());
            for (class_2520 e : l) ecrire(out, e);
        } else throw new IOException("Valeur NBT inconnue : " + v);
    }

    private static Object lire(DataInput in) throws IOException {
        switch (in.readByte()) {
            case 1: return in.readInt();
            case 2: return in.readLong();
            case 3: return in.readUTF();
            case 4: return in.readBoolean();
            case 5: {
                class_2487 c = new class_2487();
                for (int n = in.readInt(); n > 0; n--) c.valeurs.put(in.readUTF(), lire(in));
                return c;
            }
            case 6: {
                class_2499 l = new class_2499();
                for (int n = in.readInt(); n > 0; n--) l.add((class_2520) lire(in));
                return l;
            }
            default: throw new IOException("Type NBT inconnu");
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 c && c.valeurs.equals(valeurs);
    }

    @Override
    public int hashCode() {
        return valeurs.hashCode();
    }

    @Override
    public String toString() {
        return valeurs.toString();
    }
}
