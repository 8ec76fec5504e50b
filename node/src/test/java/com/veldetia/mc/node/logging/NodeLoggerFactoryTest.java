/*
 * Tests NodeLoggerFactory. Before any factory is activated, getNodeLogger returns a logger that
 * writes formatted messages to System.err along with a notice that the factory is not initialized.
 * After a subclass calls activateAsSharedFactory, getNodeLogger returns whatever its
 * supplyNodeLogger gives.
 */
package com.veldetia.mc.node.logging;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class NodeLoggerFactoryTest {

	@Test
	public void defaultLoggerPrintsToStderrUntilAFactoryIsActivated() {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// System.err is swapped for a capture stream and restored in finally, so later output
		// reaches the real stream even if logging throws.
		System.setErr(new PrintStream(captured, true));
		try {
			NodeLoggerFactory.getNodeLogger("node").info("hello %s", "world");
		} finally {
			System.setErr(err);
		}
		String text = captured.toString();
		assertTrue(text, text.contains("NodeLoggerFactory has not been initialized"));
		assertTrue(text, text.contains("hello world"));

		// Fetched before activation, so it is a default logger; it serves only as an object to
		// compare by identity.
		final TxeLogger hostLogger = NodeLoggerFactory.getNodeLogger("host");
		new NodeLoggerFactory() {
			@Override
			protected TxeLogger supplyNodeLogger(String name) {
				return hostLogger;
			}
		}.activateAsSharedFactory();
		assertSame(hostLogger, NodeLoggerFactory.getNodeLogger("node"));
	}
}
