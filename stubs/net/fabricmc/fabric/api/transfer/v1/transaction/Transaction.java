// Stand-in for Fabric's Transaction (Transaction): an outer transaction; closing it uncommitted undoes every change.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public final class Transaction implements TransactionContext, AutoCloseable {
    /**
     * One open transaction is held for the whole JVM, where Fabric tracks the open transaction
     * separately for each thread.
     */
    private static Transaction ouverte;
    private final Map<Object, Runnable[]> participants = new IdentityHashMap<>();
    private final List<Runnable[]> ordre = new ArrayList<>();

    private Transaction() {
    }

    public static Transaction openOuter() {
        if (ouverte != null) throw new IllegalStateException("A transaction is already open");
        return ouverte = new Transaction();
    }

    @Override
    public void participer(Object cle, Supplier<Runnable> instantane, Runnable fait) {
        verifier();
        if (participants.containsKey(cle)) return;
        Runnable[] p = {instantane.get(), fait};
        participants.put(cle, p);
        ordre.add(p);
    }

    public void commit() {
        verifier();
        ouverte = null;
        for (Runnable[] p : ordre) p[1].run();
    }

    @Override
    public void close() {
        if (ouverte != this) return;
        ouverte = null;
        for (int i = ordre.size() - 1; i >= 0; i--) ordre.get(i)[0].run();
    }

    private void verifier() {
        if (ouverte != this) throw new IllegalStateException("Transaction is closed");
    }
}
