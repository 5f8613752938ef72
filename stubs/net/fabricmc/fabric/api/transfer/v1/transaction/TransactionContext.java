// Stand-in for Fabric's TransactionContext (TransactionContext): an open transaction that storages take part in.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.function.Supplier;

public interface TransactionContext {
    /**
     * Joins the transaction once per key: on the first call the snapshot is taken and gives the undo action,
     * which runs if the transaction is closed uncommitted; the done action runs on commit.
     */
    void participer(Object cle, Supplier<Runnable> instantane, Runnable fait);
}
