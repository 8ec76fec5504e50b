/*
 * Converts between TxeLogLevel and java.util.logging levels, where each Txe level covers a band of
 * Java levels. DEBUG covers ALL through FINE and INFO covers CONFIG and INFO, while WARN and ERROR
 * each map to a single level.
 */
package com.veldetia.mc.common.logging;

import com.veldetia.mc.node.logging.TxeLogLevel;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Maps between TxeLogLevel and java.util.logging.Level
 */
public class JavaLevelMapper {

    /**
     * Reverse map used by asTxeLevel; a Level not listed here yields null.
     */
    private static Map<Level, TxeLogLevel> levelMapping = new HashMap<Level, TxeLogLevel>();

    static {
        levelMapping.put(Level.ALL, TxeLogLevel.DEBUG);
        levelMapping.put(Level.FINEST, TxeLogLevel.DEBUG);
        levelMapping.put(Level.FINER, TxeLogLevel.DEBUG);
        levelMapping.put(Level.FINE, TxeLogLevel.DEBUG);
        levelMapping.put(Level.CONFIG, TxeLogLevel.INFO);
        levelMapping.put(Level.INFO, TxeLogLevel.INFO);
        levelMapping.put(Level.WARNING, TxeLogLevel.WARN);
        levelMapping.put(Level.SEVERE, TxeLogLevel.ERROR);
        levelMapping.put(Level.OFF, TxeLogLevel.OFF);

    }

    //maps to the most detailed java level that still belongs to the given level
    public static Level asMostDetailedJavaLevel(TxeLogLevel level) {
        // Picks the lowest level of the band, for use as a logger threshold. Setting INFO gives
        // CONFIG, so records at both CONFIG and INFO pass.
        switch (level) {
        case ERROR:
            return Level.SEVERE;
        case WARN:
            return Level.WARNING;
        case INFO:
            return Level.CONFIG;
        case DEBUG:
            return Level.ALL;
        case OFF:
            return Level.OFF;
        default:
            throw new RuntimeException("Unknown logging level " + level);
        }
    }

    //maps to the least detailed java level that belongs to the given level
    public static Level asLeastDetailedJavaLevel(TxeLogLevel level) {
        // Picks the highest level of the band, for emitting records and testing them. A DEBUG
        // record goes out at FINE, so it passes any threshold of FINE or below, such as the ALL
        // that the method above gives for DEBUG.
        switch (level) {
        case ERROR:
            return Level.SEVERE;
        case WARN:
            return Level.WARNING;
        case INFO:
            return Level.INFO;
        case DEBUG:
            return Level.FINE;
        case OFF:
            return Level.OFF;
        default:
            throw new RuntimeException("Unknown logging level " + level);
        }
    }

    public static TxeLogLevel asTxeLevel(Level level) {
        return levelMapping.get(level);
    }

}
