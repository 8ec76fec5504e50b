package com.veldetia.mc.common.logging;

import com.veldetia.mc.common.StringUtils;
import com.veldetia.mc.node.logging.CtxEntry;
import com.veldetia.mc.node.logging.LoggingContext;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Date;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * 
 * Message formatter used for writing log records to the log file.
 * The format could be configured via jul props file
 * e.g.
 * com.veldetia.mc.common.logging.NodeLogFormatter.formatType = SHORT
 * 
 *
 */
public class NodeLogFormatter extends Formatter
{
	private static final Logger logger = Logger.getLogger(NodeLogFormatter.class.getName());

	public static enum FormatType
	{
		LONG, SHORT
	}

	private static final String FORMAT_TYPE_PROP_NAME = NodeLogFormatter.class.getName() + ".formatType";
	private static final String USE_JAVA_LEVELS_PROP_NAME = NodeLogFormatter.class.getName() + ".useJavaLogLevelNames";

	/**
	 * Only pre-sizes the builder, and a longer header just makes it grow. A 70-character message
	 * starts at capacity 200.
	 */
	private static final int OBSERVED_MAXIMUM_HEADER_LENGTH = 130;

	private static final int EXPECTED_EXCEPTION_TRACE_LENGTH = 2000;

	/**
	 * dat, args and formatter are per-instance state that every appendTimestamp call reuses rather
	 * than creating per record, so appendTimestamp is synchronized.
	 */
	private Date dat = new Date();
	private final String lineSeparator = System.getProperty("line.separator");
	private final static String format = "{0,date,yyyy-MM-dd HH:mm:ss.SSS}"; // Date time format
	private MessageFormat formatter;

	private Object args[] = new Object[1];

	private FormatType formatType = FormatType.LONG;
	private boolean useJavaLogLevelNames = false;

	public NodeLogFormatter()
	{
		// Initiating date time formatter
		formatter = new MessageFormat(format);
		// Properties are read once here. Later LogManager changes do not affect an existing
		// formatter.
		configure();
	}

	@Override
	public String format(LogRecord record)
	{
		// formatMessage applies the record's parameters and resource bundle before the header is
		// built.
		String message = formatMessage(record);
		StringBuilder sb = new StringBuilder(estimateRecordLength(message));
		if (formatType == FormatType.LONG)
		{
			appendLongFormatedFields(record, sb);
		}
		else
		{
			appendShortFormatedFields(record, sb);
		}

		sb.append(message);
		sb.append(lineSeparator);
		// A stack trace, if present, follows the message line after one more line separator.
		appendException(record, sb);

		return sb.toString();
	}

	String formatRecord(TxeLogRecord log)
	{
		// The exception comes from TxeLogRecord rather than LogRecord.getThrown. StringUtils
		// renders it, not appendException.
		String formatted = formatWithoutException(log);
		if (log.getException() != null)
		{
			formatted = formatted + StringUtils.stackTraceToString(log.getException());
		}
		return formatted;
	}

	String formatWithoutException(TxeLogRecord log)
	{
		String message = log.getFormat();
		try
		{
			// Formatting runs only when there are arguments. With none, the format is used
			// verbatim, so a lone '%' cannot fail. On IllegalFormatException a warning is logged
			// and the raw format is kept.
			if (log.getArguments() != null && log.getArguments().length > 0)
			{
				message = String.format(log.getFormat(), log.getArguments());
			}
		}
		catch (IllegalFormatException e)
		{
			String error = String.format("Failed to format a message. Message: \'%s\'. Arguments: %s", log.getFormat(),
					StringUtils.join(",", log.getArguments()));

			logger.log(Level.WARNING, error, e);
		}
		// The new LogRecord carries the current time, not the time the TxeLogRecord was made.
		// Header context entries come from LoggingContext.getContext(), not from log.getContext().
		LogRecord javaLogRecord = new LogRecord(JavaLevelMapper.asLeastDetailedJavaLevel(log.getLevel()), message);
		javaLogRecord.setLoggerName(log.getLoggerName());
		return format(javaLogRecord);
	}

	private void configure()
	{
		LogManager manager = LogManager.getLogManager();
		String formatTypeParam = manager.getProperty(FORMAT_TYPE_PROP_NAME);
		if (formatTypeParam != null)
		{
			try
			{
				// valueOf is case-sensitive: "short" is rejected, reported on stderr, and LONG is
				// kept.
				formatType = FormatType.valueOf(formatTypeParam);
			}
			catch (Exception e)
			{
				System.err.println("Invalid value of " + FORMAT_TYPE_PROP_NAME + ": " + formatTypeParam);
				e.printStackTrace();
				formatType = FormatType.LONG;
			}
		}

		String useJavaLevelsProp = manager.getProperty(USE_JAVA_LEVELS_PROP_NAME);
		if (useJavaLevelsProp != null)
		{
			try
			{
				// Boolean.valueOf gives true only for "true", ignoring case. Any other value means
				// false.
				useJavaLogLevelNames = Boolean.valueOf(useJavaLevelsProp).booleanValue();
			}
			catch (Exception e)
			{
				System.err.println("Invalid value of " + USE_JAVA_LEVELS_PROP_NAME + ": " + useJavaLevelsProp);
				e.printStackTrace();
				useJavaLogLevelNames = false;
			}
		}

	}

	/**
	 * LONG layout is: timestamp [thread] [key:value]... full.logger.name LEVEL : message.
	 */
	private void appendLongFormatedFields(LogRecord record, StringBuilder sb)
	{
		// Appending date time
		// for long prefix its: time thread-name log-context package-name log-level :
		appendTimestamp(record, sb);
		sb.append(" ");
		appendThreadName(sb);
		sb.append(" ");
		appendLoggingEntries(sb);
		sb.append(" ");
		appendLoggerName(record, sb);
		sb.append(" ");

		// Appending Level
		appendLogLevel(record, sb);

		sb.append(" : ");
	}

	private void appendShortFormatedFields(LogRecord record, StringBuilder sb)
	{
		// Appending date time

		// for short prefix its: time log-level logic-node-name [N:node-name] [TX:tx-id] [key1:val2] [key2:val2]...
		appendTimestamp(record, sb);
		sb.append(" ");
		appendLogLevel(record, sb);
		sb.append(" ");
		appendShortLoggerName(record, sb);
		sb.append(" ");
		// The [N:] and [TX:] brackets are written even when the entry is missing.
		appendShortLoggingEntries(sb);
		sb.append(": ");
	}

	/**
	 * Appends level to the string builder
	 * 
	 * @param record
	 * @param sb
	 */
	private void appendLogLevel(LogRecord record, StringBuilder sb)
	{
		// If to use java log level names
		if (useJavaLogLevelNames)
		{
			sb.append(record.getLevel().toString());
		}
		else
		{
			sb.append(JavaLevelMapper.asTxeLevel(record.getLevel()).toString());
		}
	}

	/**
	 * Appends time stamp to the string builder
	 * 
	 * @param record
	 * @param sb
	 */
	private synchronized void appendTimestamp(LogRecord record, StringBuilder sb)
	{
		dat.setTime(record.getMillis());
		// MessageFormat.format writes into a StringBuffer, so the text is built there and then
		// copied into sb.
		StringBuffer text = new StringBuffer(format.length());
		args[0] = dat;
		formatter.format(args, text, null);
		sb.append(text);
	}

	/**
	 * Appends thread name to the string builder
	 * 
	 * @param sb
	 */
	private void appendThreadName(StringBuilder sb)
	{
		sb.append("[");
		sb.append(Thread.currentThread().getName());
		sb.append("]");
	}

	/**
	 * Appends exception information to string builder
	 * 
	 * @param record
	 * @param sb
	 */
	private void appendException(LogRecord record, StringBuilder sb)
	{
		if (record.getThrown() != null)
		{
			sb.ensureCapacity(EXPECTED_EXCEPTION_TRACE_LENGTH + sb.length());

			sb.append(lineSeparator);
			PrintWriter pw = null;
			// Any failure while rendering the trace is swallowed. The record keeps its message but
			// loses the trace.
			try
			{
				StringWriter sw = new StringWriter(EXPECTED_EXCEPTION_TRACE_LENGTH);
				pw = new PrintWriter(sw);
				record.getThrown().printStackTrace(pw);
				pw.close();
				sb.append(sw.toString());
			}
			catch (Exception ignored)
			{
			}
			finally
			{
				if (pw != null)
				{
					pw.close();
				}
			}
		}
	}

	/**
	 * Appends logger name to the string builder
	 * 
	 * @param record
	 * @param sb
	 */
	private void appendLoggerName(LogRecord record, StringBuilder sb)
	{
		String loggerName = record.getLoggerName();
		if (loggerName != null)
		{
			sb.append(loggerName);
		}
	}

	/**
	 * Appends short logger name to the string builder
	 * 
	 * @param record
	 * @param sb
	 */
	private void appendShortLoggerName(LogRecord record, StringBuilder sb)
	{
		String loggerName = record.getLoggerName();
		if (loggerName != null)
		{
			// "com.veldetia.mc.streams.S1.Node_A" yields "Node_A". parts is empty only for a name
			// made entirely of dots.
			String[] parts = loggerName.split("\\.");
			if (parts.length > 0)
			{
				sb.append(parts[parts.length - 1]);
			}
		}
	}

	/**
	 * Estimates message buffer size
	 * 
	 * @param message
	 * @return estimated length of the formatted record
	 */
	private int estimateRecordLength(String message)
	{
		return OBSERVED_MAXIMUM_HEADER_LENGTH + message.length();
	}

	/**
	 * Appends all logging context entries to {@code sb}
	 * 
	 * @param sb
	 */
	private void appendLoggingEntries(StringBuilder sb)
	{
		List<CtxEntry> loggingEntries = LoggingContext.getContext().getEntries();
		for (CtxEntry loggingEntry : loggingEntries)
		{
			Object value = loggingEntry.getValue();
			// Entries with null values are left out entirely.
			if (value != null)
			{
				sb.append('[');
				sb.append(loggingEntry.getKey());
				sb.append(':');
				sb.append(value);
				sb.append(']');

			}
		}
	}

	/**
	 * Appends all logging context entries to {@code sb}
	 * 
	 * @param sb
	 */
	private void appendShortLoggingEntries(StringBuilder sb)
	{
		LoggingContext logCtx = LoggingContext.getContext();

		List<CtxEntry> loggingEntries = logCtx.getEntries();

		String txId = logCtx.getEntry(LogContextEntryNames.TX_ID_KEY);
		String nodeName = logCtx.getEntry(LogContextEntryNames.NODE_NAME_KEY);

		// Adding node name
		if (nodeName != null)
		{
			sb.append("[N:").append(nodeName).append("]");
		}
		else
		{
			sb.append("[N:]");
		}
		sb.append(' ');

		// Adding tx id
		if (txId != null)
		{
			sb.append("[TX:").append(txId).append("]");
		}
		else
		{
			sb.append("[TX:]");
		}
		sb.append(' ');

		// Adding rest of entries
		for (CtxEntry loggingEntry : loggingEntries)
		{
			Object value = loggingEntry.getValue();
			// Stream, node and TX entries are skipped here. Node and TX are already printed above,
			// and the stream entry does not appear at all in the SHORT format.
			if (value != null
					&& !(loggingEntry.getKey().equals(LogContextEntryNames.STREAM_NAME_KEY) || loggingEntry.getKey()
							.equals(LogContextEntryNames.NODE_NAME_KEY) || loggingEntry.getKey()
							.equals(LogContextEntryNames.TX_ID_KEY)))
			{
				sb.append('[');
				sb.append(loggingEntry.getKey());
				sb.append(':');
				sb.append(value);
				sb.append(']');

			}
		}
	}
}
