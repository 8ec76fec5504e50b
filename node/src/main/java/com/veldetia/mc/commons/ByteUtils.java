package com.veldetia.mc.commons;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

/**
 * UTF-8 conversions between byte arrays and strings, and the hex form of bytes used in error
 * messages.
 */
public class ByteUtils {

	private ByteUtils() {
	}

	public static String toUtf8String(byte[] data) {
		// Malformed bytes become U+FFFD instead of raising an error.
		return new String(data, StandardCharsets.UTF_8);
	}

	public static byte[] toUtf8Bytes(String data) {
		return data.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Two hex digits a byte, e.g. "a.b" gives "612e62".
	 */
	public static String toHex(byte[] data) {
		return HexFormat.of().formatHex(data);
	}
}
