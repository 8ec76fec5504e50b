package com.veldetia.mc.node;

/**
 * Interface for control records.
 */
public interface ControlRecord
	extends Record {
}
