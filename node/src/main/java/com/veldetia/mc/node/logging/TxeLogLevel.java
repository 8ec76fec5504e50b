package com.veldetia.mc.node.logging;

/**
 * Used to define the log level.
 */
public enum TxeLogLevel {
    /**
     * Declared from most to least severe; OFF is last.
     */
    ERROR,
    WARN,
    INFO,
    DEBUG,
    OFF;
}
