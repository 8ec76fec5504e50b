/*
 * Converts log levels among TxeLogLevel, an integer scale built from the constants below, and
 * java.util.logging Level, with JavaLevelMapper handling the Java side. Integers become levels by
 * threshold ranges, and levels become integers through a fixed table.
 */
package com.veldetia.mc.common.logging;

import com.veldetia.mc.node.logging.TxeLogLevel;

import java.util.EnumMap;
import java.util.Map;
import java.util.logging.Level;

public class LevelTranslator
{
	public static final int LEVEL_NONE = 0;
	public static final int LEVEL_LOW = 10;
	public static final int LEVEL_MEDIUM = 50;
	public static final int LEVEL_HIGH = 90;

	private static Map<TxeLogLevel, Integer> levelMapping = new EnumMap<TxeLogLevel, Integer>(TxeLogLevel.class);
	static
	{
		levelMapping.put(TxeLogLevel.DEBUG, LEVEL_HIGH);
		levelMapping.put(TxeLogLevel.INFO, LEVEL_MEDIUM);
		levelMapping.put(TxeLogLevel.WARN, LEVEL_LOW);
		levelMapping.put(TxeLogLevel.ERROR, LEVEL_LOW);
		levelMapping.put(TxeLogLevel.OFF, LEVEL_NONE);
	}

	public static int internalToNodebase(TxeLogLevel level)
	{
		// A level that is missing from levelMapping yields null here, and unboxing that null
		// throws NullPointerException.
		return levelMapping.get(level);
	}

	public static TxeLogLevel nodebaseToInternal(int level)
	{
		// The ranges are: 90 and up gives DEBUG, 50 to 89 gives INFO, 1 to 49 gives WARN, and zero
		// or less gives OFF. So ERROR maps to 10 and comes back as WARN.
		if (level >= LEVEL_HIGH)
		{
			return TxeLogLevel.DEBUG;
		}
		if (level >= LEVEL_MEDIUM)
		{
			return TxeLogLevel.INFO;
		}
		if (level > LEVEL_NONE)
		{
			return TxeLogLevel.WARN;
		}
		return TxeLogLevel.OFF;
	}

	public static Level nodebaseToJava(int level)
	{
		return JavaLevelMapper.asMostDetailedJavaLevel(nodebaseToInternal(level));
	}

	public static int javaToNodebase(Level javaLevel)
	{
		return internalToNodebase(JavaLevelMapper.asTxeLevel(javaLevel));
	}

}
