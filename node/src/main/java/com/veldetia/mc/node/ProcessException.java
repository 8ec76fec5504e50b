/*
 * Checked exception that carries only a message, with no cause.
 */
package com.veldetia.mc.node;

@SuppressWarnings("serial")
public class ProcessException
	extends Exception {
	
	public ProcessException(String msg) {
		super(msg);
	}
}
