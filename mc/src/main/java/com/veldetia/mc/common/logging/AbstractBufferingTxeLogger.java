/*
 * Logger base that stores every call in a LogBuffer before passing it on to the level-checked path
 * of AbstractTxeLogger.
 */
package com.veldetia.mc.common.logging;

import com.veldetia.mc.node.logging.LoggingContext;
import com.veldetia.mc.node.logging.TxeLogLevel;

/**
 * Wrapper class for buffered logger. Logs message to buffer and delegates logging to implementation specific logger instance.
 */
public abstract class AbstractBufferingTxeLogger extends AbstractTxeLogger {

    private LogBuffer buffer;

    protected AbstractBufferingTxeLogger(LogBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Buffering happens before the level check in super.log, so records are stored even when their
     * level is disabled; only the printed output depends on the level.
     */
    protected boolean log(TxeLogLevel level, Throwable t, String message, Object... arguments) {
        storeToBuffer(level, t, message, arguments);
        return super.log(level, t, message, arguments);
    }

    protected abstract String getLoggerName();

    private void storeToBuffer(TxeLogLevel level, Throwable t, String format, Object... arguments) {
        TxeLogRecord logRecord = new TxeLogRecord(getLoggerName(), level, LoggingContext.getContext().getEntries(), t, format, arguments);
        buffer.push(logRecord);
    }

}
