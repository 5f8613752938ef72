// Stand-in for Fabric's StorageView (StorageView): one slot of a storage, its resource and amount.
package net.fabricmc.fabric.api.transfer.v1.storage;

public interface StorageView<T> {
    boolean isResourceBlank();

    long getAmount();

    /**
     * Fabric's StorageView also has extract and getCapacity.
     */
    T getResource();
}
