// Stand-in for the registry-aware packet buffer (RegistryByteBuf): the buffer play payloads are coded with; registries are global here.
package net.minecraft;

public class class_9129 extends class_2540 {
    public class_9129() {
    }

    public class_9129(byte[] donnees) {
        super(donnees);
    }
}
