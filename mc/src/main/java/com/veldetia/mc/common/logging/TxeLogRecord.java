/*
 * Holds one log event: its level, an unformatted format string with its arguments, an optional
 * throwable, context entries and a logger name, all read through getters. Both shorter
 * constructors delegate to the full one and pass a null throwable, and the first also passes an
 * empty context.
 */
package com.veldetia.mc.common.logging;

import com.veldetia.mc.node.logging.CtxEntry;
import com.veldetia.mc.node.logging.TxeLogLevel;

import java.util.Collections;
import java.util.List;

public class TxeLogRecord
{
	private TxeLogLevel level;
	private String format;
	private Object[] arguments;
	private Throwable exception;
	private List<CtxEntry> context;
	private final String loggerName;

	public TxeLogRecord(String loggerName, TxeLogLevel level, String format, Object ... arguments)
	{
		// Collections.emptyList returns an immutable list, so callers cannot add entries to the
		// context of a record built this way.
		this(loggerName, level, Collections.<CtxEntry>emptyList(), null, format, arguments);
	}

	public TxeLogRecord(String loggerName, TxeLogLevel level, List<CtxEntry> context, String format, Object ... arguments)
	{
		this(loggerName, level, context, null, format, arguments);
	}

	public TxeLogRecord(String loggerName, TxeLogLevel level, List<CtxEntry> context, Throwable t, String format, Object ... arguments)
	{
		this.loggerName = loggerName;
		this.level = level;
		this.context = context;
		this.format = format;
		// The varargs array is stored as passed, without a copy. A call with no arguments stores
		// an empty array rather than null.
		this.arguments = arguments;
		this.exception = t;
	}

	public String getLoggerName()
	{
		return loggerName;
	}

	public TxeLogLevel getLevel()
	{
		return level;
	}

	public String getFormat()
	{
		return format;
	}

	public Object[] getArguments()
	{
		return arguments;
	}

	public Throwable getException()
	{
		return exception;
	}

	public List<CtxEntry> getContext()
	{
		return context;
	}
}
