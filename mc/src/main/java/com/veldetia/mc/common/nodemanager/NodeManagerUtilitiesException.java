/*
 * Checked exception raised when the EVENTLINK_HOME directory or a node manager properties file
 * cannot be found; it carries only a message and an optional cause.
 */
package com.veldetia.mc.common.nodemanager;

public class NodeManagerUtilitiesException extends Exception {

	public NodeManagerUtilitiesException() {
	}

	public NodeManagerUtilitiesException(String message) {
		super(message);
	}

	public NodeManagerUtilitiesException(String message, Throwable cause) {
		super(message, cause);

	}
}
