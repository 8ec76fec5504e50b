package com.veldetia.mc.node;

/**
 * Receives the event record service used to create and write records.
 */
public interface RecordWriter {
	/**
	 * Record service. Method called by library on initialization.
	 * @param service record stream
	 */
	public void setService(EventRecordService service);
}
