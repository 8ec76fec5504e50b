/*
 * Checks NodeLogFormatter's two layouts and how TxeLogger turns a pattern and arguments into a
 * message. The long form gives time, thread, each context entry as [key:value], logger name, level
 * and message. The short form is chosen by the LogManager property formatType when the formatter
 * is built. It gives level, the last part of the logger name, node, TX and other entries. Message
 * formatting is checked through a handler that keeps raw messages.
 */
package com.veldetia.mc.common.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

import com.veldetia.mc.node.logging.LoggingContext;
import com.veldetia.mc.node.logging.TxeLogger;

public class NodeLogFormatterTest {

	/**
	 * Key of the LogManager property that selects the layout, set to SHORT below.
	 */
	private static final String FORMAT_TYPE = NodeLogFormatter.class.getName() + ".formatType";
	/**
	 * Regex for the timestamp prefix: a four-digit year, two-digit month and day, time to
	 * milliseconds, then a space.
	 */
	private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} ";

	/** Collects the messages a logger publishes. */
	static class Collector extends Handler {
		final List<String> messages = new ArrayList<String>();

		@Override
		public void publish(LogRecord record) {
			messages.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	}

	@After
	public void clear() {
		// Removes the context entries so they do not appear in lines formatted by later cases.
		LoggingContext.getContext().clear();
	}

	private static String format(NodeLogFormatter formatter) {
		LogRecord record = new LogRecord(Level.INFO, "the message");
		record.setLoggerName("com.veldetia.mc.streams.S.Node_A");
		return formatter.format(record);
	}

	@Test
	public void longAndShortFormatsCarryTheContextEntries() throws Exception {
		LoggingContext ctx = LoggingContext.getContext();
		ctx.put(LogContextEntryNames.STREAM_NAME_KEY, "S");
		ctx.put(LogContextEntryNames.NODE_NAME_KEY, "Node_A");
		ctx.put(LogContextEntryNames.TX_ID_KEY, "t1");
		ctx.put("user", "u");
		String thread = Pattern.quote("[" + Thread.currentThread().getName() + "]");

		String longForm = format(new NodeLogFormatter());
		assertTrue(longForm, Pattern.matches(TIME + thread + " \\[stream:S\\]\\[node:Node_A\\]\\[TX:t1\\]\\[user:u\\] "
				+ "com\\.veldetia\\.mc\\.streams\\.S\\.Node_A INFO : the message\\R", longForm));

		LogManager manager = LogManager.getLogManager();
		// Merges formatType=SHORT into the live configuration. The mapper keeps the old value of
		// every key the new input lacks.
		manager.updateConfiguration(new ByteArrayInputStream((FORMAT_TYPE + "=SHORT").getBytes(StandardCharsets.ISO_8859_1)),
				key -> (oldValue, newValue) -> newValue == null ? oldValue : newValue);
		NodeLogFormatter shortFormatter;
		try {
			shortFormatter = new NodeLogFormatter();
		} finally {
			// Removes formatType again, even if construction fails, so later formatters get the
			// long form. The formatter already built keeps SHORT, since it read the setting when
			// it was constructed.
			manager.updateConfiguration(key -> (oldValue, newValue) -> key.equals(FORMAT_TYPE) ? null : oldValue);
		}
		String shortForm = format(shortFormatter);
		assertTrue(shortForm, Pattern.matches(TIME + "INFO Node_A \\[N:Node_A\\] \\[TX:t1\\] \\[user:u\\]: the message\\R",
				shortForm));
		ctx.clear();
		// With an empty context, the node name still comes from the logger name. The N and TX
		// brackets print empty and the extra entries vanish.
		assertTrue(Pattern.matches(TIME + "INFO Node_A \\[N:\\] \\[TX:\\] : the message\\R", format(shortFormatter)));
	}

	@Test
	public void messagesAreFormattedOrReportedAsFailed() {
		Logger jul = Logger.getLogger("test.formatting");
		jul.setUseParentHandlers(false);
		Collector collector = new Collector();
		jul.addHandler(collector);
		TxeLogger log = TxeLoggerFactory.getInternalLogger("test.formatting");

		log.info("%d apples", 3);
		// With no arguments the text is logged as it stands, so the lone % survives.
		log.warn("100% sure");
		// A mismatched argument does not throw. The message becomes a FAILED TO FORMAT text with
		// the pattern and arguments.
		log.error("%d apples", "many");
		assertEquals("3 apples", collector.messages.get(0));
		assertEquals("100% sure", collector.messages.get(1));
		assertEquals("FAILED TO FORMAT:\nMESSAGE:%d apples\nARGUMENTS:many", collector.messages.get(2));
		jul.removeHandler(collector);
	}
}
