/*
 * Plain TxeLogger over a java.util.logging logger that emits each record at the highest Java level
 * of its Txe band.
 */
package com.veldetia.mc.common.logging;

import com.veldetia.mc.node.logging.TxeLogLevel;

import java.util.logging.Logger;

/**
 * Implementation of TxeLogger that supports java logging standard loggers.
 */
public class JavaLoggingInternalTxeLogger extends AbstractTxeLogger {

   

    private volatile Logger logger;

    public JavaLoggingInternalTxeLogger(String loggerName) {
        this.logger = Logger.getLogger(loggerName);
    }

    @Override
    protected boolean doLog(TxeLogLevel level, Throwable exception, String message) {
        if (exception == null) {
            logger.log(JavaLevelMapper.asLeastDetailedJavaLevel(level), message);
        } else {
            logger.log(JavaLevelMapper.asLeastDetailedJavaLevel(level), message, exception);
        }
        // The result says whether the logger's threshold admits this level, standing for whether
        // the record was output; filtering done by handlers is not taken into account.
        return isEnabled(level);
    }

    public boolean isEnabled(TxeLogLevel level) {      
        return logger.isLoggable(JavaLevelMapper.asLeastDetailedJavaLevel(level));
    }  
   
}
