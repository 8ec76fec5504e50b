/*
 * Checks transaction-scoped logging. A buffering logger keeps every record of the current
 * transaction, even below the logger's level. dump writes them with the context each had when
 * logged, framed by a header and footer, while handlers receive only records the level allows.
 * Tracing the current transaction lets debug output through a non-buffering logger and a node
 * logger until cleanupTransactionContext ends it. The after-method clears the transaction and
 * context and detaches the collector again.
 */
package com.veldetia.mc.common.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Test;

import com.veldetia.mc.common.TransactionRegistry;
import com.veldetia.mc.common.logging.NodeLogFormatterTest.Collector;
import com.veldetia.mc.node.TransactionContext;
import com.veldetia.mc.node.TransactionEndpoint;
import com.veldetia.mc.node.TransactionId;
import com.veldetia.mc.node.logging.LoggingContext;
import com.veldetia.mc.node.logging.TxeLogLevel;
import com.veldetia.mc.node.logging.TxeLogger;

public class TransactionLogBufferTest {

	/** The host's transaction. */
	static class Transaction implements TransactionContext {
		/**
		 * Attachments are keyed by scope and key joined into one string.
		 */
		private final Map<String, Object> attachments = new HashMap<String, Object>();
		private final TransactionId id;

		Transaction(final String name) {
			// The id orders and prints by its name, which is what the dump header shows.
			id = new TransactionId() {
				@Override
				public String getId() {
					return name;
				}

				@Override
				public int compareTo(TransactionId other) {
					return name.compareTo(other.getId());
				}

				@Override
				public String toString() {
					return name;
				}
			};
		}

		@Override
		public TransactionId getId() {
			return id;
		}

		@Override
		public void addAttachment(AttachmentScope scope, String key, Object value) {
			attachments.put(scope + key, value);
		}

		@Override
		public Object getAttachment(AttachmentScope scope, String key) {
			return attachments.get(scope + key);
		}

		@Override
		public boolean isOriginatedFrom(TransactionEndpoint transactionEndpoint) {
			return false;
		}

		@Override
		public boolean isClosed() {
			return false;
		}
	}

	private final Collector collector = new Collector();
	/**
	 * Keeps each logger given the collector so the after-method can detach it.
	 */
	private final List<Logger> collected = new ArrayList<Logger>();

	/** Sends what the named logger lets through to the collector alone. */
	private void collect(String name, Level level) {
		Logger jul = Logger.getLogger(name);
		jul.setLevel(level);
		// Without parent handlers, records stay with this logger's own handlers, so the collector
		// sees only this output.
		jul.setUseParentHandlers(false);
		jul.addHandler(collector);
		collected.add(jul);
	}

	@After
	public void clear() {
		TransactionRegistry.clearCurrentTransactionContext();
		LoggingContext.getContext().clear();
		for (Logger jul : collected) {
			jul.removeHandler(collector);
		}
	}

	@Test
	public void bufferedRecordsAreDumpedWithTheirOwnContext() throws Exception {
		Transaction tx = new Transaction("t1");
		TransactionRegistry.setCurrentTransactionContext(tx);
		collect("test.buffering", Level.INFO);
		TxeLogger log = TxeLoggerFactory.getBufferingLogger("test.buffering");
		TransactionLogBuffer buffer = TxeLoggerFactory.getBuffer();

		LoggingContext ctx = LoggingContext.getContext();
		ctx.put("TX", "t1");
		// INFO passes the logger's level, so the record is published to the collector as well as
		// buffered.
		log.info("first %d", 1);
		ctx.put("node", "N");
		// DEBUG is below INFO, so this record is only buffered and is never published.
		log.debug("second");
		ctx.put("node", "caller");
		StringWriter out = new StringWriter();
		// Each record is written with the context it had when logged. The caller's context is then
		// put back, as the "caller" check below shows.
		buffer.dump(tx, out);

		String[] lines = out.toString().split("\\R");
		// The four lines are the header, the two records and the footer.
		assertEquals(4, lines.length);
		assertEquals("-------Dump for transaction: t1-----------", lines[0]);
		assertTrue(lines[1], lines[1].endsWith("[TX:t1] test.buffering INFO : first 1"));
		assertTrue(lines[2], lines[2].endsWith("[TX:t1][node:N] test.buffering DEBUG : second"));
		assertEquals("------------End of dump-----------", lines[3]);
		assertEquals("caller", ctx.getEntry("node"));
		// Only the INFO record was published at once.
		assertEquals(1, collector.messages.size());
		buffer.stopRecording(tx);
		// stopRecording drops what the buffer held for the transaction.
		assertFalse(buffer.hasAnyRecords(tx));

		TransactionRegistry.clearCurrentTransactionContext();
		// With no current transaction, nothing is buffered.
		log.info("outside");
		assertFalse(buffer.hasAnyRecords(tx));
	}

	@Test
	public void tracedTransactionReachesHandlersUntilCleanup() {
		Transaction tx = new Transaction("t2");
		TransactionRegistry.setCurrentTransactionContext(tx);
		collect("test.tracing", Level.WARNING);
		TxeLogger log = TxeLoggerFactory.getNonBufferingLogger("test.tracing");

		// DEBUG is below WARNING and the transaction is not traced yet, so nothing is published.
		log.debug("hidden");
		assertTrue(collector.messages.isEmpty());
		TransactionRegistry.traceCurrentTransaction();
		// Tracing again is accepted and changes nothing.
		TransactionRegistry.traceCurrentTransaction();
		assertTrue(log.isEnabled(TxeLogLevel.DEBUG));
		log.debug("traced %s", "x");
		assertEquals(1, collector.messages.size());
		// On this path the message handed to the handler is already the formatted line, ending in
		// the line separator.
		assertTrue(collector.messages.get(0), collector.messages.get(0).endsWith("test.tracing DEBUG : traced x" + System.lineSeparator()));

		// Gives the node logger's underlying logger a null level so the collector receives its
		// output.
		collect(LoggerHelper.nodeLoggerName("trace stream", "node", null), null);
		Logger nodeLogger = LoggerHelper.getNodeLogger("trace stream", "node");
		// The node logger forwards setLevel to the underlying logger, which is why the collected
		// logger now reports WARNING.
		nodeLogger.setLevel(Level.WARNING);
		assertEquals(Level.WARNING, collected.get(1).getLevel());
		// Tracing lets FINE pass even though the level is WARNING.
		assertTrue(nodeLogger.isLoggable(Level.FINE));
		nodeLogger.fine("node traced");
		// Here the record arrives with its raw message, not a formatted line.
		assertEquals("node traced", collector.messages.get(1));

		// Cleanup ends tracing, so both loggers fall back to their own levels.
		TransactionRegistry.cleanupTransactionContext(tx);
		assertFalse(TransactionRegistry.isCurrentTransactionTraced());
		assertFalse(nodeLogger.isLoggable(Level.FINE));
		nodeLogger.fine("node hidden");
		log.debug("hidden again");
		// Still only the two messages logged while traced.
		assertEquals(2, collector.messages.size());
	}
}
