package com.veldetia.mc.node;

/**
 * Interface for event records.
 */
public interface EventRecord
	extends Record {
}
