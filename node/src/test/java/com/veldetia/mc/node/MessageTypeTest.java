/*
 * Tests MessageType.fromEventLinkString: "INFO" gives INFO, "Warn" gives WARNING although it is
 * not the full name, and "X" gives CRITICAL.
 */
package com.veldetia.mc.node;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageTypeTest {

	@Test
	public void typeIsTakenFromTheFirstLetter() {
		assertEquals(MessageType.INFO, MessageType.fromEventLinkString("INFO"));
		assertEquals(MessageType.WARNING, MessageType.fromEventLinkString("Warn"));
		assertEquals(MessageType.CRITICAL, MessageType.fromEventLinkString("X"));
	}
}
