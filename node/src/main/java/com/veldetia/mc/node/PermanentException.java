package com.veldetia.mc.node;

/**
 * Checked exception for failures that a retry will not mend.
 */
@SuppressWarnings("serial")
public class PermanentException
	extends Exception {
	
	/**
	 * Carries only a message; no cause is passed on.
	 */
	public PermanentException(String msg) {
		super(msg);
	}
}
