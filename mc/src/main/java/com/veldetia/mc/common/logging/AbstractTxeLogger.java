/*
 * Base logger that turns the level-named convenience methods into one log call. That call checks
 * the level, formats the message and passes the text to a subclass's doLog. Subclasses decide
 * enablement through isEnabled and output through doLog.
 */
package com.veldetia.mc.common.logging;

import com.veldetia.mc.common.StringUtils;
import com.veldetia.mc.node.logging.TxeLogLevel;
import com.veldetia.mc.node.logging.TxeLogger;

import java.util.IllegalFormatException;

/**
 * Implements TxeLogger interface and delegates actual logging to specific implementation.
 */
abstract class AbstractTxeLogger implements TxeLogger {

    public void error(String message, Object... arguments) {
        log(TxeLogLevel.ERROR, null, message, arguments);

    }

    public void error(Throwable t, String message, Object... arguments) {
        log(TxeLogLevel.ERROR, t, message, arguments);
    }

    public void warn(String message, Object... arguments) {
        log(TxeLogLevel.WARN, null, message, arguments);

    }

    public void warn(Throwable t, String message, Object... arguments) {
        log(TxeLogLevel.WARN, t, message, arguments);
    }

    public void info(String message, Object... arguments) {
        log(TxeLogLevel.INFO, null, message, arguments);

    }

    public void info(Throwable t, String message, Object... arguments) {
        log(TxeLogLevel.INFO, t, message, arguments);
    }

    public void debug(String message, Object... arguments) {
        log(TxeLogLevel.DEBUG, null, message, arguments);

    }

    public void debug(Throwable t, String message, Object... arguments) {
        log(TxeLogLevel.DEBUG, t, message, arguments);
    }

    /**
     * Returns doLog's result, or false when the level is disabled or formatting fails.
     */
    protected boolean log(TxeLogLevel level, Throwable t, String message, Object... arguments) {
        if (isEnabled(level)) {
            try {
                // With no arguments the message is used verbatim, so "Rate 100%" is logged as is.
                // With arguments the message is a String.format pattern: "%d items" with the
                // argument "abc" throws IllegalFormatException and takes the fallback below.
                String formatted = arguments.length > 0 ? String.format(message, arguments) : message;
                return doLog(level, t, formatted);
            } catch (IllegalFormatException e) {
                String argsAsString = StringUtils.join(",", arguments);
                doLog(level, t, "FAILED TO FORMAT:\nMESSAGE:" + message + "\nARGUMENTS:" + argsAsString);
                return false;
            } catch (Throwable t1) {
                String argsAsString = StringUtils.join(",", arguments);
                System.err.println("FAILED TO LOG:\nMESSAGE:" + message + "\nARGUMENTS:" + argsAsString);
                t1.printStackTrace();
                return false;
            }
        }
        return false;

    }

    public abstract boolean isEnabled(TxeLogLevel level);

    protected abstract boolean doLog(TxeLogLevel level, Throwable t, String message);

}
