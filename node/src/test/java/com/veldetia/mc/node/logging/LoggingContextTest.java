/*
 * Tests the LoggingContext from getContext. put on an existing key replaces the value but keeps
 * the entry's first position, and putAsString with null leaves the value unchanged. putAndRemember
 * stores a new value, and restoreRemembered brings back the earlier one.
 */
package com.veldetia.mc.node.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

public class LoggingContextTest {

	@After
	public void clear() {
		LoggingContext.getContext().clear();
	}

	@Test
	public void putKeepsFirstPositionAndRememberRestoresInReverse() {
		LoggingContext ctx = LoggingContext.getContext();
		ctx.put("TX", "1");
		ctx.put("node", "A");
		ctx.put("TX", "2");
		ctx.putAsString("node", null);
		assertEquals("TX", ctx.getEntries().get(0).getKey());
		assertEquals("2", ctx.getEntry("TX"));
		assertEquals("A", ctx.getEntry("node"));

		ctx.putAndRemember("node", "B");
		ctx.putAndRemember("user", "u");
		assertEquals("B", ctx.getEntry("node"));
		// user had no earlier value, so restoring removes it and only TX and node remain.
		ctx.restoreRemembered("user");
		assertNull(ctx.getEntry("user"));
		ctx.restoreRemembered("node");
		assertEquals("A", ctx.getEntry("node"));
		assertEquals(2, ctx.getEntries().size());
	}
}
