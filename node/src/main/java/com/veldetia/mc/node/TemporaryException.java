/*
 * Checked exception that carries only a message; ScheduleException extends it.
 */
package com.veldetia.mc.node;

@SuppressWarnings("serial")
public class TemporaryException
	extends Exception {
	
	public TemporaryException(String msg) {
		super(msg);
	}
}
