/*
 * Collects log records per transaction so they can be written out later as one dump. push files
 * each record under the thread's current transaction from TransactionRegistry. dump prints a
 * transaction's records between a header and a footer through the subclass's printRecord, and
 * stopRecording or clear drops them. The concurrent map is shared by all threads that push
 * records.
 */
package com.veldetia.mc.common.logging;

import com.veldetia.mc.common.TransactionRegistry;
import com.veldetia.mc.node.TransactionContext;
import com.veldetia.mc.node.logging.CtxEntry;
import com.veldetia.mc.node.logging.LoggingContext;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Transaction specific buffer that holds log messages and allows to dump those messages.
 */
abstract class AbstractTransactionLogBuffer implements TransactionLogBuffer, LogBuffer {

    protected static String lineSeparator = System.getProperty("line.separator");
    /**
     * A transaction's entry exists from its first push until stopRecording or clear, and that
     * presence is what hasAnyRecords reports.
     */
    private ConcurrentMap<TransactionContext, Collection<TxeLogRecord>> buffer = new ConcurrentHashMap<TransactionContext, Collection<TxeLogRecord>>();

    /**
     * Adds the record to buffer. If there is no current transaction nothing is added.
     */
    @Override
    public void push(TxeLogRecord logRecord) {
        TransactionContext transactionContext = TransactionRegistry.getCurrentTransactionContext();
        if (transactionContext == null) return;

        putAtomically(transactionContext, logRecord);
    }

    /**
     * Removes all buffered records for transaction.
     */
    @Override
    public void stopRecording(TransactionContext transaction) {
        buffer.remove(transaction);
    }

    @Override
    public boolean hasAnyRecords(TransactionContext transaction) {
        return buffer.containsKey(transaction);
    }

    @Override
    public void dump(TransactionContext transaction, Writer output) throws IOException {
        Collection<TxeLogRecord> logs = buffer.get(transaction);
        // No header or footer is written for a transaction that has no records.
        if (logs == null || logs.isEmpty()) return;
            
        appendHeader(transaction, output);
        printRecords(output, logs);
        appendFooter(output);
    }


    public void clear() {
        buffer.clear();
    }

    protected void printRecords(Writer output, Collection<TxeLogRecord> logs) throws IOException {
        // Each record's own captured context entries are installed while it prints, so formatting
        // sees the context from logging time. The finally block restores the thread's entries even
        // if a write fails.
        LoggingContext context = LoggingContext.getContext();
        List<CtxEntry> savedEntries = context.getEntries();

        try {
            for (TxeLogRecord log : logs) {
                context.setEntries(log.getContext());
                printRecord(log, output);
            }
        } finally {
            context.setEntries(savedEntries);
        }

    }

    protected void appendFooter(Writer output) throws IOException {
        output.append("------------End of dump-----------");
        output.append(lineSeparator);
    }

    protected void appendHeader(TransactionContext transaction, Writer output) throws IOException {
        output.append("-------Dump for transaction: ");
        output.append(String.valueOf(transaction.getId()));
        output.append("-----------");
        output.append(lineSeparator);
    }

    protected abstract void printRecord(TxeLogRecord log, Writer output) throws IOException;

    /**
     * putIfAbsent settles a race between two first pushes for the same transaction: the loser
     * adopts the winner's list instead of replacing it, so no record is lost to an overwritten map
     * entry.
     */
    private void putAtomically(TransactionContext context, TxeLogRecord record) {
        Collection<TxeLogRecord> logRecords = buffer.get(context);

        if (logRecords == null) {
            Collection<TxeLogRecord> newCollection = new LinkedList<TxeLogRecord>();
            Collection<TxeLogRecord> previous = buffer.putIfAbsent(context, newCollection);
            logRecords = previous != null ? previous : newCollection;
        }
        logRecords.add(record);
    }
}
