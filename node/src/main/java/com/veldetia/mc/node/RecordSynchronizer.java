package com.veldetia.mc.node;

/**
 * Hash used to route records; equal records from the same link must get equal codes.
 */
public interface RecordSynchronizer {
	
	/**
	 * Calculates hash code of the record.
	 * @param record record.
	 * @param inputLink link name.
	 * @return calculated hash code. 
	 */
	public int calculateRecordHashCode(Record record, String inputLink);

}
