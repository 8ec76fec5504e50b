package com.veldetia.mc.common.logging;

import com.veldetia.mc.node.logging.TxeLogLevel;

import java.util.logging.Logger;

/**
 * Implementation of buffered logger that supports java logging standard loggers. Messages are logged to the java
 * logger and also stored to the buffer for later use.
 */
public class JavaLoggingBufferingTxeLogger extends AbstractBufferingTxeLogger {


    protected Logger logger;

    public JavaLoggingBufferingTxeLogger(String loggerName, LogBuffer buffer) {
        super(buffer);
        this.logger = Logger.getLogger(loggerName);

    }

    @Override
    public boolean isEnabled(TxeLogLevel level) {
        // Checks with the same Java level that doLog emits at, so the check and the actual output
        // agree.
        return logger.isLoggable(JavaLevelMapper.asLeastDetailedJavaLevel(level));
    }


    @Override
    protected boolean doLog(TxeLogLevel level, Throwable t, String message) {

        if (t == null) {
            logger.log(JavaLevelMapper.asLeastDetailedJavaLevel(level), message);
        } else {
            logger.log(JavaLevelMapper.asLeastDetailedJavaLevel(level), message, t);
        }
        // Reports whether the logger would accept the message, not whether a handler wrote it.
        return isEnabled(level);

    }

    @Override
    protected String getLoggerName() {
        return logger.getName();
    }

}
