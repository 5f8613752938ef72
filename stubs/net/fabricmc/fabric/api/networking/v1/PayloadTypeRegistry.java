// Stand-in for Fabric's payload type registry (PayloadTypeRegistry): the codec of each payload id, per direction.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry(), C2S = new PayloadTypeRegistry();
    private final Map<class_2960, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

    private PayloadTypeRegistry() {
    }

    public static PayloadTypeRegistry playS2C() {
        return S2C;
    }

    public static PayloadTypeRegistry playC2S() {
        return C2S;
    }

    /**
     * Returns nothing here; Fabric's register returns the registered type and codec.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(id.id(), codec) != null) throw new IllegalArgumentException("Payload type already registered: " + id.id());
    }

    /** The codec registered for this id, or null. */
    public class_9139<? super class_9129, ? extends class_8710> codec(class_2960 id) {
        return codecs.get(id);
    }

    /** Encodes the payload with its codec into a buffer and decodes a new payload from the bytes, all of them. */
    @SuppressWarnings("unchecked")
    public class_8710 transmettre(class_8710 charge) {
        var codec = (class_9139<class_9129, class_8710>) codec(charge.method_56479().id());
        if (codec == null) throw new IllegalArgumentException("Payload type not registered in this direction: " + charge.method_56479().id());
        class_9129 sortie = new class_9129();
        codec.encode(sortie, charge);
        class_9129 entree = new class_9129(sortie.octets());
        class_8710 recue = codec.decode(entree);
        if (entree.restant() > 0) throw new IllegalStateException(entree.restant() + " bytes left after decoding " + charge.method_56479().id());
        return recue;
    }
}
