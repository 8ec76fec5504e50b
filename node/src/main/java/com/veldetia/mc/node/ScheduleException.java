/*
 * Message-only TemporaryException subtype, so handlers catching TemporaryException also catch it.
 */
package com.veldetia.mc.node;

public class ScheduleException extends TemporaryException {
	public ScheduleException(String msg) {
		super(msg);
	}
}
