package com.veldetia.mc.node.logging;

/**
 * Logger used by the nodes.
 */
public interface TxeLogger {
    /**
     * Logs a warning message using formatting like String.format.
     *
     * @param format A string specifying how to format the log message
     * @param args   The objects to be formatted as the log message
     */
    void warn(String format, Object... args);

    /**
     * Logs a warning message using formatting like String.format.
     *
     * @param e      stack trace
     * @param format A string specifying how to format the log message
     * @param args   The objects to be formatted as the log message
     */
    void warn(Throwable e, String format, Object... args);

    /**
     * Logs an error message using formatting like String.format.
     *
     * @param format A string specifying how to format the log message
     * @param args   The objects to be formatted as the log message
     */
    void error(String format, Object... args);

    /**
     * Logs an error message using formatting like String.format.
     *
     * @param e      stack trace
     * @param format A string specifying how to format the log message
     * @param args   The objects to be formatted as the log message
     */
    void error(Throwable e, String format, Object... args);

    /**
     * Logs an info message using formatting like String.format.
     *
     * @param format A string specifying how to format the log message
     * @param args   The objects to be formatted as the log message
     */
    void info(String format, Object... args);

    /**
     * Logs an info message using formatting like String.format.
     *
     * @param e      stack trace
     * @param format A string specifying how to format the log message
     * @param args   The objects to be formatted as the log message
     */
    void info(Throwable e, String format, Object... args);

    /**
     * Logs a debug message using formatting like String.format.
     *
     * @param format A string specifying how to format the log message
     * @param args   The objects to be formatted as the log message
     */
    void debug(String format, Object... args);

    /**
     * Logs a debug message using formatting like String.format.
     *
     * @param e      stack trace
     * @param format A string specifying how to format the log message
     * @param args   The objects to be formatted as the log message
     */
    void debug(Throwable e, String format, Object... args);

    /**
     * Lets callers skip building costly arguments when the level would be dropped.
     */
    boolean isEnabled(TxeLogLevel level);

}
