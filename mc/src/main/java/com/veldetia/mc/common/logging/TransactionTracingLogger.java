package com.veldetia.mc.common.logging;

import com.veldetia.mc.common.TransactionRegistry;

import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * java.util.logging twin of JavaTransactionTracingTxeLogger. Wraps a shared logger under its name:
 * levels are set on the wrapped logger, records it accepts go to it, and while the current
 * transaction is traced the records it filters out still reach all its handlers.
 */
public class TransactionTracingLogger extends Logger {

    private final Logger logger;

    public TransactionTracingLogger(Logger logger) {
        // Created directly rather than through Logger.getLogger, so this instance stays outside
        // LogManager; its level and its records are forwarded to the wrapped logger.
        super(logger.getName(), null);
        this.logger = logger;
    }

    @Override
    public void setLevel(Level newLevel) {
        logger.setLevel(newLevel);
    }

    @Override
    public Level getLevel() {
        return logger.getLevel();
    }

    @Override
    public boolean isLoggable(Level level) {
        // True for every level while the current transaction is traced, so callers build records
        // the wrapped logger would drop.
        return logger.isLoggable(level) || TransactionRegistry.isCurrentTransactionTraced();
    }

    @Override
    public void log(LogRecord record) {
        // Records the wrapped logger accepts take its normal path. Only the ones it rejects go
        // straight to its handlers, and only while tracing.
        if (logger.isLoggable(record.getLevel())) {
            logger.log(record);
        } else if (TransactionRegistry.isCurrentTransactionTraced()) {
            LoggerHelper.logToAllHandlers(logger, record);
        }
    }
}
