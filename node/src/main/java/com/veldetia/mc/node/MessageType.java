package com.veldetia.mc.node;

/**
 * Severity of messages written to the messaging system.
 */
public enum MessageType
{
	INFO, WARNING, CRITICAL;
	
	/**
	 * Factory method for EventLink message type specific string.
	 * @param code string first letter indicates type
	 * @return message type
	 */
	public static MessageType fromEventLinkString(String code) {
		// Only the first character matters, e.g. "Warn" gives WARNING and "X" gives CRITICAL. An
		// empty string throws StringIndexOutOfBoundsException.
		char type = code.charAt(0);
		switch (type) {
		case 'I':
			return INFO;
		case 'W':
			return WARNING;
		default:
			return CRITICAL;
		}
	}
}
