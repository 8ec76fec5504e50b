/*
 * Nodebase levels map by bands: 90 gives DEBUG, 50 to 89 INFO, 1 to 49 WARN and 0 OFF. ERROR does
 * not survive the round trip and comes back as WARN. LEVEL_MEDIUM maps to CONFIG and FINER to
 * LEVEL_HIGH.
 */
package com.veldetia.mc.common.logging;

import static org.junit.Assert.assertEquals;

import java.util.logging.Level;

import org.junit.Test;

import com.veldetia.mc.node.logging.TxeLogLevel;

public class LevelTranslatorTest {

	@Test
	public void nodebaseLevelsFallIntoBands() {
		assertEquals(TxeLogLevel.DEBUG, LevelTranslator.nodebaseToInternal(90));
		assertEquals(TxeLogLevel.INFO, LevelTranslator.nodebaseToInternal(89));
		assertEquals(TxeLogLevel.INFO, LevelTranslator.nodebaseToInternal(50));
		assertEquals(TxeLogLevel.WARN, LevelTranslator.nodebaseToInternal(49));
		assertEquals(TxeLogLevel.WARN, LevelTranslator.nodebaseToInternal(1));
		assertEquals(TxeLogLevel.OFF, LevelTranslator.nodebaseToInternal(0));
		assertEquals(TxeLogLevel.WARN, LevelTranslator.nodebaseToInternal(LevelTranslator.internalToNodebase(TxeLogLevel.ERROR)));
		assertEquals(Level.CONFIG, LevelTranslator.nodebaseToJava(LevelTranslator.LEVEL_MEDIUM));
		assertEquals(LevelTranslator.LEVEL_HIGH, LevelTranslator.javaToNodebase(Level.FINER));
	}
}
