package com.veldetia.mc.common.logging;

import com.veldetia.mc.common.StringUtils;

import java.util.Enumeration;
import java.util.logging.Handler;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class LoggerHelper
{
	public static final String LOGGER_NAME_PREFIX = "com.veldetia.mc.streams";

	/**
	 * Each call wraps the shared JUL logger named prefix.stream.node in a new
	 * TransactionTracingLogger.
	 */
	public static Logger getNodeLogger(String streamName, String nodeName)
	{
		Logger originalLogger = Logger.getLogger(nodeLoggerName(streamName, nodeName, null));
		return new TransactionTracingLogger(originalLogger);
	}

	public static Logger getStreamLogger(String streamName)
	{
		return Logger.getLogger(streamLoggerName(streamName));
	}

	public static Logger getStreamLogger(String streamName, String loggerName)
	{
		return Logger.getLogger(streamLoggerName(streamName, loggerName));
	}

	/**
	 * Lists only loggers under LOGGER_NAME_PREFIX, one line each, plus one indented line per
	 * handler. A null level means the logger inherits its level.
	 */
	public static String dumpAllStreamLoggers()
	{
		StringBuilder sb = new StringBuilder();
		Enumeration<String> e = LogManager.getLogManager().getLoggerNames();
		while (e.hasMoreElements())
		{
			String loggerName = e.nextElement();
			if (loggerName.startsWith(LOGGER_NAME_PREFIX))
			{
				Logger logger = Logger.getLogger(loggerName);
				sb.append(loggerName).append(" (level: ").append(logger.getLevel()).append(")");
				for (Handler handler : logger.getHandlers())
				{
					sb.append("\n\t").append(handler.getClass().getName()).append(" (level: ").append(handler.getLevel()).append(")");
				}
				sb.append("\n");
			}
		}
		return sb.toString();
	}

	public static boolean isStreamOrNodeLogger(String logger)
	{
		return logger.startsWith(LOGGER_NAME_PREFIX);
	}

	public static boolean isLevelSettingApplicable(String settingKey, String loggerName)
	{
		// Prefix match after removing ".level". For example, key "com.veldetia.mc.streams.S1.level"
		// applies to "com.veldetia.mc.streams.S1" and to every name starting with it.
		return loggerName.startsWith(settingKey.replace(".level", ""));
	}

	public static String nodeLoggerName(String stream, String node, String loggerName)
	{
		// Spaces become underscores in stream and node only. ("My Stream", "Node A", "x") gives
		// "com.veldetia.mc.streams.My_Stream.Node_A.x". loggerName is appended only when
		// StringUtils.hasText accepts it.
		String nodeName = node.replace(' ', '_');
		StringBuilder nameBuilder = new StringBuilder(streamLoggerName(stream));
		nameBuilder.append('.').append(nodeName);
		if (StringUtils.hasText(loggerName))
		{
			nameBuilder.append('.').append(loggerName);
		}
		return nameBuilder.toString();
	}

	public static String streamLoggerName(String stream, String loggerName)
	{
		StringBuilder nameBuilder = new StringBuilder(streamLoggerName(stream));
		if (StringUtils.hasText(loggerName))
		{
			nameBuilder.append('.').append(loggerName);
		}
		return nameBuilder.toString();
	}

	public static String streamLoggerName(String stream)
	{
		String streamName = stream.replace(' ', '_');
		return new StringBuilder(LOGGER_NAME_PREFIX).append('.').append(streamName).toString();
	}

	/**
	 * Performs a log of the given record to all attached handlers
	 * 
	 * @param logger
	 *            logger used for fetching attached handlers
	 * @param record
	 *            record to push to the handlers
	 */
	public static void logToAllHandlers(Logger logger, LogRecord record)
	{
		// Publishes straight to the handlers up the parent chain, skipping logger level and filter
		// checks. It stops after the first logger that does not use parent handlers, as JUL
		// propagation does.
		for (Logger currentLogger = logger; currentLogger != null; currentLogger = currentLogger.getParent())
		{
			for (Handler handler : currentLogger.getHandlers())
			{
				handler.publish(record);
			}
			if (!currentLogger.getUseParentHandlers())
			{
				break;
			}
		}
	}
}
