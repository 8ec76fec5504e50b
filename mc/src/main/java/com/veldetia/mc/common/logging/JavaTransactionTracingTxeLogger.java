/*
 * Wraps another logger so that a traced transaction logs at every level. log first calls the
 * delegate as usual. If the delegate's level check rejects the record while the thread's
 * transaction is traced, the record is formatted here and handed straight to the logger's
 * handlers, bypassing the logger's own threshold.
 */
package com.veldetia.mc.common.logging;

import com.veldetia.mc.common.TransactionRegistry;
import com.veldetia.mc.node.logging.LoggingContext;
import com.veldetia.mc.node.logging.TxeLogLevel;

import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * Implementation of logger that supports tracing of transactions. If transaction is traced and the delegate logger is
 * not enabled, logs directly to all handlers of the java.util.logging logger.
 */
public class JavaTransactionTracingTxeLogger extends AbstractTxeLogger {


    private NodeLogFormatter formatter;
    private AbstractTxeLogger delegate;
    protected Logger logger;

    public JavaTransactionTracingTxeLogger(String loggerName, AbstractTxeLogger delegate) {
        this.delegate = delegate;
        this.formatter = new NodeLogFormatter();
        this.logger = Logger.getLogger(loggerName);
    }

    @Override
    protected boolean log(TxeLogLevel level, Throwable t, String message, Object... arguments) {
        // The delegate is called first in all cases, so a buffering delegate still stores the
        // record even when it outputs nothing.
        boolean wasLogged = delegate.log(level, t, message, arguments);
        if (!isEnabledInDelegate(level) && (TransactionRegistry.isCurrentTransactionTraced())) {
            TxeLogRecord logRecord = new TxeLogRecord(logger.getName(), level, LoggingContext.getContext().getEntries(), t, message, arguments);
            LogRecord javaLogRecord = new LogRecord(JavaLevelMapper.asLeastDetailedJavaLevel(level), formatter.formatRecord(logRecord));
            javaLogRecord.setLoggerName(logger.getName());
            LoggerHelper.logToAllHandlers(logger, javaLogRecord);
            return true;
        } else {
            return wasLogged;
        }
    }

    private boolean isEnabledInDelegate(TxeLogLevel level) {
        return delegate.isEnabled(level);
    }


    @Override
    public boolean isEnabled(TxeLogLevel level) {
        // Reports every level as enabled while the current transaction is traced, so callers that
        // guard with isEnabled still build their messages.
        return (TransactionRegistry.isCurrentTransactionTraced()) || isEnabledInDelegate(level);
    }

    @Override
    protected boolean doLog(TxeLogLevel level, Throwable t, String message) {
        return delegate.doLog(level, t, message);
    }
}
