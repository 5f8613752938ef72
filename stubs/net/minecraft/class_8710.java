// Stand-in for the custom payload (CustomPayload): a mod payload that names its type id.
package net.minecraft;

public interface class_8710 {
    class_8710.class_9154<? extends class_8710> method_56479();

    /** Id: the payload type's identifier. */
    record class_9154<T extends class_8710>(class_2960 id) {
    }
}
