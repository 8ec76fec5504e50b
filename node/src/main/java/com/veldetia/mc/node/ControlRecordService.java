package com.veldetia.mc.node;

/**
 * Creates control records and writes them to named output links.
 */
public interface ControlRecordService
	extends FieldService {

	/**
	 * Creates new control record.
	 * @return new record
	 */
    public ControlRecord newRecord();
    
    /**
	 * Creates new control record with the given initial capacity.
	 * @return new record
	 */
    public ControlRecord newRecord(int capacity);
    
	/**
	 * Writes record to the specified link
	 * @param outputLink link to write record to
	 * @param record to write
	 */
    public void write(String outputLink, ControlRecord record);
    
}
