/*
 * Checks that a node's own level overrides its stream's level until it is reset. With the stream
 * at WARN and Node A at DEBUG, debug lines reach diag_0.log in the stream's folder. After the
 * reset, node debug is off and warnings still go through. The stream logger writes errors but not
 * info. Releasing the stream logger leaves no lock file beside the log.
 */
package com.veldetia.mc.common.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.veldetia.mc.node.logging.TxeLogLevel;
import com.veldetia.mc.node.logging.TxeLogger;

public class JavaLoggingFactoryTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void nodeLogLevelOverridesStreamLevelUntilReset() throws Exception {
		TxeLoggerFactory factory = TxeLoggerFactory.getSharedFactory();
		File dir = folder.newFolder();
		factory.initStreamLogger("Levels Stream", dir);
		factory.setStreamLogLevel("Levels Stream", TxeLogLevel.WARN);
		factory.setNodeLogLevel("Levels Stream", "Node A", TxeLogLevel.DEBUG);
		TxeLogger log = TxeLoggerFactory.getNonBufferingNodeLogger("Levels Stream", "Node A", null);

		log.debug("first %s line", "debug");
		File diag = new File(dir, "diag_0.log");
		// The non-buffering node logger writes through to the file, so the line is there without a
		// flush call.
		assertTrue(Files.readString(diag.toPath()).contains("first debug line"));

		factory.resetNodeLogLevelToStreamDefault("Levels Stream", "Node A");
		assertFalse(log.isEnabled(TxeLogLevel.DEBUG));
		log.debug("second debug line");
		log.warn("a warning");
		String text = Files.readString(diag.toPath());
		assertFalse(text.contains("second debug line"));
		assertTrue(text.contains("a warning"));
		TxeLoggerFactory.getStreamLogger("Levels Stream", "reader").info("stream info");
		TxeLoggerFactory.getStreamLogger("Levels Stream", "reader").error("stream error");
		text = Files.readString(diag.toPath());
		assertFalse(text.contains("stream info"));
		assertTrue(text.contains("stream error"));
		factory.releaseStreamLogger("Levels Stream");
		assertFalse(new File(dir, "diag_0.log.lck").exists());
	}
}
