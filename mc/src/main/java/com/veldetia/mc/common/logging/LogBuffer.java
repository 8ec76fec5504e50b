/*
 * Contract for a store of TxeLogRecord values, filled by push and emptied by clear.
 */
package com.veldetia.mc.common.logging;

public interface LogBuffer
{
	void push(TxeLogRecord record);
	
	void clear();
}
