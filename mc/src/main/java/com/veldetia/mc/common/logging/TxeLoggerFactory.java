package com.veldetia.mc.common.logging;

import com.veldetia.mc.node.logging.TxeLogLevel;
import com.veldetia.mc.node.logging.TxeLogger;

import java.io.File;

public abstract class TxeLoggerFactory
{
	/**
	 * Set once to a JavaLoggingFactory during class initialization. Every static getter delegates
	 * to this instance.
	 */
	private static volatile TxeLoggerFactory sharedFactory;

	static
	{
		sharedFactory = new JavaLoggingFactory();
	}

	protected TxeLoggerFactory()
	{
	}

	/**
	 * Retrieves default factory instance.
	 * @return default logger factory
	 */
	public static TxeLoggerFactory getSharedFactory()
	{
		return sharedFactory;
	}

	public static TxeLogger getInternalLogger(String loggerName)
	{
		return sharedFactory.supplyInternalLogger(loggerName);
	}

	public static TxeLogger getBufferingLogger(String loggerName)
	{
		return sharedFactory.supplyBufferingLogger(loggerName);
	}

	public static TxeLogger getNonBufferingLogger(String loggerName)
	{
		return sharedFactory.supplyLogger(loggerName);
	}

	public static TxeLogger getBufferingNodeLogger(String streamName, String nodeName, String loggerName)
	{
		// Names follow LoggerHelper.nodeLoggerName. For example, stream "S 1", node "N" and logger
		// "x" give "com.veldetia.mc.streams.S_1.N.x".
		return getBufferingLogger(LoggerHelper.nodeLoggerName(streamName, nodeName, loggerName));
	}

	public static TxeLogger getNonBufferingNodeLogger(String streamName, String nodeName, String loggerName)
	{
		return getNonBufferingLogger(LoggerHelper.nodeLoggerName(streamName, nodeName, loggerName));
	}

	/**
	 * Stream loggers come from supplyInternalLogger. Node loggers use the buffering or
	 * non-buffering suppliers instead.
	 */
	public static TxeLogger getStreamLogger(String streamName, String loggerName)
	{
		return getInternalLogger(LoggerHelper.streamLoggerName(streamName, loggerName));
	}

	/**
	 * Calls supplyBuffer every time. Whether the same buffer comes back depends on the factory
	 * implementation.
	 */
	public static TransactionLogBuffer getBuffer()
	{
		return sharedFactory.supplyBuffer();
	}

	/**
	 * Sets log level to all node loggers under {@code streamName} that have no log level defined.
	 * 
	 * @param streamName
	 *            output stream name
	 * @param level
	 *            log level to apply
	 */
	public abstract void setStreamLogLevel(String streamName, TxeLogLevel level);

	/**
	 * Sets log level for the specified node.
	 * 
	 * @param streamName
	 *            output stream name
	 * @param nodeName
	 *            node name
	 * @param level
	 *            log level to apply
	 */
	public abstract void setNodeLogLevel(String streamName, String nodeName, TxeLogLevel level);

	/**
	 * Resets node log level to it's stream default
	 * 
	 * @param streamName
	 *            output stream name
	 * @param nodeName
	 *            node name
	 */
	public abstract void resetNodeLogLevelToStreamDefault(String streamName, String nodeName);

	/**
	 * Initializes log file for given stream. All loggers created for given stream name (directly or indirectly) will send their output
	 * to this one log file, until released by calling {@link #releaseStreamLogger}.
	 * 
	 * @param streamName
	 *            stream name for which to initialize a log file
	 * @param logFile
	 *            log file to output log entries to
	 */
	public abstract void initStreamLogger(String streamName, File logFile);

	/**
	 * Releases stream logger for given stream name, closing the output file.
	 * 
	 * @param streamName
	 *            stream name for which to release its stream logger
	 */
	public abstract void releaseStreamLogger(String streamName);

	// logger suppliers
	protected abstract TxeLogger supplyLogger(String loggerName);

	protected abstract TxeLogger supplyInternalLogger(String loggerName);

	protected abstract TxeLogger supplyBufferingLogger(String loggerName);

	// supply functionality
	protected abstract TransactionLogBuffer supplyBuffer();

}
