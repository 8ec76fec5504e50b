package com.veldetia.mc.common.logging;

/**
 * Pre-defined names of logging context entries for JUL logs
 */
public class LogContextEntryNames
{
	/**
	 * The SHORT format prints these keys as [TX:] and [N:]. It leaves them out, along with stream,
	 * from the other context entries.
	 */
	public static final String TX_ID_KEY = "TX";
	public static final String NODE_NAME_KEY = "node";
	public static final String STREAM_NAME_KEY = "stream";

	private LogContextEntryNames()
	{
	}
}
