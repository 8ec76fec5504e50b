package com.veldetia.mc.common.logging;

import com.veldetia.mc.node.TransactionContext;

import java.io.IOException;
import java.io.Writer;

/**
 * Holds TxeLogRecord instances per TransactionContext trail. After dump or stopRecording, new
 * records for that trail are no longer recorded.
 */
public interface TransactionLogBuffer extends LogBuffer
{
	/**
	 * Writes all TXE log records registered for given trail to output writer
	 * and stops recording of new log records
	 * @param trail trail whose log records to dump
	 * @param texOut output writer
	 */
	void dump(TransactionContext trail, Writer texOut) throws IOException;
	
	/**
	 * Stops recording of new log records for given trail
	 * @param trail trail to stop log recording for
	 */
	void stopRecording(TransactionContext trail);
	
	/**
	 * Checks whether Task Execution Log contains any records from any trails
	 * @return true if it contains records from at least one trail
	 */
	boolean hasAnyRecords(TransactionContext trail);
}
