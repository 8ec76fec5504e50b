package com.veldetia.mc.common;

import com.veldetia.mc.node.TransactionContext;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registry of the transaction assigned to each thread, with support for transaction tracing.
 */
public class TransactionRegistry {

    /**
     * Holds one context per thread; a thread sees only what it set itself, and a pooled thread
     * keeps the value until it is cleared.
     */
    private static final ThreadLocal<TransactionContext> currentTxContext = new ThreadLocal<TransactionContext>();
    private static final String TRACING_KEY = "txTraceEnabled";
    /**
     * Number of contexts marked as traced; while it is zero, the trace checks return false without
     * reading the thread local or any attachment.
     */
    private static final AtomicInteger tracedTransactionsCount = new AtomicInteger(0);

    /**
     * Return transaction context assigned to current thread.
     *
     * @return transaction context
     */
    public static TransactionContext getCurrentTransactionContext() {
        return currentTxContext.get();
    }

    /**
     * Assign new transaction context to current thread.
     *
     * @param ctx the transaction context to assign
     */
    public static void setCurrentTransactionContext(TransactionContext ctx) {
        currentTxContext.set(ctx);
    }

    /**
     * Removes the entry instead of setting null, so a pooled thread does not keep a reference to
     * the old context.
     */
    public static void clearCurrentTransactionContext() {
        currentTxContext.remove();
    }

    /**
     * Cleans up specified transaction context.
     *
     * @param ctx the transaction context to clean up
     */
    public static void cleanupTransactionContext(TransactionContext ctx) {
        // Decrements only when the context carries the trace mark, so the count goes down once for
        // each context that was counted. The mark itself stays on the context.
        if (TransactionRegistry.isTransactionTraced(ctx)) {
            tracedTransactionsCount.decrementAndGet();
        }
    }

    private static boolean isTransactionTraced(TransactionContext ctx) {
        if (tracedTransactionsCount.get() == 0) {
            return false;
        } else if (ctx == null) {
            return false;
        } else {
            // Compares by identity with Boolean.TRUE, so only the instance stored by
            // traceCurrentTransaction matches.
            return ctx.getAttachment(TransactionContext.AttachmentScope.SYSTEM, TRACING_KEY) == Boolean.TRUE;
        }
    }

    /**
     * Enables tracing for current transaction.
     */
    public static void traceCurrentTransaction() {
        TransactionContext ctx = TransactionRegistry.getCurrentTransactionContext();
        // The already-traced check keeps the count from going up twice for the same context.
        // Without a current context this does nothing.
        if (ctx != null && !isTransactionTraced(ctx)) {
            tracedTransactionsCount.incrementAndGet();
            ctx.addAttachment(TransactionContext.AttachmentScope.SYSTEM, TRACING_KEY, Boolean.TRUE);
        }
    }

    /**
     * Checks if current transactions is traced.
     *
     * @return true if tracing is enabled.
     */
    public static boolean isCurrentTransactionTraced() {
        // Fast path: with no traced transactions there is no need to touch the thread local.
        if (tracedTransactionsCount.get() == 0) {
            return false;
        } else {
            TransactionContext ctx = TransactionRegistry.getCurrentTransactionContext();
            return isTransactionTraced(ctx);
        }
    }
}
