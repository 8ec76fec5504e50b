package com.veldetia.mc.node;

/**
 * Node that handles one event record per call.
 */
public interface RecordProcessor
{
	/**
	 * Processes an event record.
	 * @param record event object
	 * @throws Exception
	 */
	public abstract void process(EventRecord record)
		throws Exception;
}
