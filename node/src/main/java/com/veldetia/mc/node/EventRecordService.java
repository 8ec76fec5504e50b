package com.veldetia.mc.node;

/**
 * Creates event records and writes them to named output links.
 */
public interface EventRecordService
	extends FieldService {

	/**
	 * Creates new event record.
	 * @return new record
	 */
    public EventRecord newRecord();
    
    /**
	 * Creates new event record with the given initial capacity.
	 * @return new record
	 */
    public EventRecord newRecord(int capacity);
    
	/**
	 * Writes record to the specified link
	 * @param outputLink link to write record to
	 * @param record to write
	 */
    public void write(String outputLink, EventRecord record);
}
