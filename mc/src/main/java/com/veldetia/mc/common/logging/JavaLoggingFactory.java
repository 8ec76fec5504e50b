/*
 * Builds TxeLoggers backed by java.util.logging and manages per-stream file output and levels.
 * Ordinary and buffering loggers are each wrapped in a transaction-tracing logger, and the
 * buffering ones all share one static transaction log buffer. initStreamLogger gives a stream
 * logger its own rotating file handler, the level setters adjust stream and node loggers, and
 * releaseStreamLogger closes that handler and drops the stream's cached loggers.
 */
package com.veldetia.mc.common.logging;

import com.veldetia.mc.node.logging.TxeLogLevel;
import com.veldetia.mc.node.logging.TxeLogger;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Implementation of the factory for Java Logging loggers. Whenever stream logger is initialized, a FileHandler is
 * registered at this logger. Configured loggers are cached by name.
 */
class JavaLoggingFactory extends TxeLoggerFactory {

    private static Logger logger = Logger.getLogger(JavaLoggingFactory.class.getName());
    /**
     * Fallback file size in bytes and file count, used when the logging configuration sets no
     * FileHandler limit or count.
     */
    public static final int DEFAULT_STREAM_FILE_LIMIT = 5000000;
    public static final int DEFAULT_STREAM_FILE_COUNT = 10;

    /**
     * Strong references to configured loggers. java.util.logging holds loggers only weakly, so an
     * unreferenced logger could be dropped along with its level.
     */
    private ConcurrentHashMap<String, Logger> loggers = new ConcurrentHashMap<String, Logger>();
    /**
     * Static, so all factory instances and their buffering loggers share this one buffer.
     */
    private static JavaTransactionLogBuffer buffer = new JavaTransactionLogBuffer();

    public TxeLogger supplyLogger(String loggerName) {
        JavaLoggingInternalTxeLogger delegate = new JavaLoggingInternalTxeLogger(loggerName);

        return new JavaTransactionTracingTxeLogger(loggerName, delegate);
    }

    @Override
    protected TxeLogger supplyInternalLogger(String loggerName) {
        return new JavaLoggingInternalTxeLogger(loggerName);
    }

    public TxeLogger supplyBufferingLogger(String loggerName) {

        return new JavaTransactionTracingTxeLogger(loggerName, new JavaLoggingBufferingTxeLogger(loggerName, buffer));
    }

    public static JavaTransactionLogBuffer getBuffer() {
        return buffer;

    }

    @Override
    public TransactionLogBuffer supplyBuffer() {
        return buffer;
    }

    @Override
    public void setStreamLogLevel(String name, TxeLogLevel level) {
        Logger logger = LoggerHelper.getStreamLogger(name);
        // The logger threshold does the filtering, while the file handler is set to ALL so it
        // passes whatever the logger admits.
        logger.setLevel(JavaLevelMapper.asMostDetailedJavaLevel(level));
        loggers.put(logger.getName(), logger);
        updateFileHandlerLevel(Level.ALL, logger);
    }

    @Override
    public void setNodeLogLevel(String streamName, String nodeName, TxeLogLevel level) {
        Logger logger = LoggerHelper.getNodeLogger(streamName, nodeName);
        logger.setLevel(JavaLevelMapper.asMostDetailedJavaLevel(level));
        loggers.put(logger.getName(), logger);
    }

    @Override
    public void resetNodeLogLevelToStreamDefault(String streamName, String nodeName) {
        Logger logger = LoggerHelper.getNodeLogger(streamName, nodeName);
        // A null level makes the node logger inherit its parent's effective level again.
        logger.setLevel(null);
        loggers.remove(logger.getName());
    }

    public void initStreamLogger(String streamName, File logDir) {
        Logger streamLogger = LoggerHelper.getStreamLogger(streamName);
        // Keeps the stream's records out of parent handlers, so they reach only the stream's own
        // file.
        streamLogger.setUseParentHandlers(false);
        // Removing the earlier file handler first stops repeated initialisation from duplicating
        // output across several files.
        removeOldHandler(streamLogger, streamName);
        addNewFileHandler(streamLogger, logDir, streamName);
        updateFileHandlerLevel(Level.ALL, streamLogger);


        loggers.put(streamLogger.getName(), streamLogger);
    }

    public void releaseStreamLogger(String streamName) {
        removeOldHandler(LoggerHelper.getStreamLogger(streamName), streamName);
        String streamRootLoggerName = LoggerHelper.streamLoggerName(streamName);
        // The prefix match drops the stream logger and the cached loggers named under it;
        // ConcurrentHashMap allows removal while iterating its key set.
        for (String loggerName : loggers.keySet()) {
            if (loggerName.startsWith(streamRootLoggerName)) {
                loggers.remove(loggerName);               
            }
        }
    }

    private void removeOldHandler(Logger streamLogger, String streamName) {
        Handler existingHandler = getFirstFileHandler(streamLogger);
        if (existingHandler != null) {
            try {
                //detach and close the previously registered file handler
                streamLogger.removeHandler(existingHandler); 
                existingHandler.close();
            } catch (RuntimeException ifAlreadyClosed) {
                logger.info("Closing an already closed FileHandler for stream => " + streamName);
            }
        }
    }

    private void addNewFileHandler(Logger streamLogger, File logDir, String streamName) {
        try {
            FileHandler handler;

            String property = LogManager.getLogManager().getProperty("java.util.logging.FileHandler.limit");
            
            int limit = property != null ? Integer.parseInt(property) : DEFAULT_STREAM_FILE_LIMIT;
            property = LogManager.getLogManager().getProperty("java.util.logging.FileHandler.count");
            
            int count = property != null ? Integer.parseInt(property) : DEFAULT_STREAM_FILE_COUNT;
            
            // With the defaults, files rotate at 5000000 bytes over 10 generations, diag_0.log to
            // diag_9.log in logDir, and append false truncates existing files. On IOException the
            // stream gets no file handler.
            handler = new FileHandler(logDir.getCanonicalPath() + "/diag_%g.log",
                            limit,
                            count, false);
            
            streamLogger.addHandler(handler);
        } catch (IOException e) {
            logger.log(Level.WARNING, "IOException caught while initialising handler for stream " + streamName, e);
        }
    }

    private Handler getFirstFileHandler(Logger logger) {
        for (Handler handler : logger.getHandlers()) {
            if (handler instanceof FileHandler) {
                return handler;
            }
        }
        return null;
    }

    /**
     * Only OFF turns the handler off; any other level, such as the ALL that every caller passes,
     * opens it fully.
     */
    private void updateFileHandlerLevel(Level level, Logger logger) {
        Handler fileHandler = getFirstFileHandler(logger);
        if (fileHandler != null) {


            if (Level.OFF.equals(level)) {
                fileHandler.setLevel(Level.OFF);
            } else {
                fileHandler.setLevel(Level.ALL);
            }

        }
    }
}
