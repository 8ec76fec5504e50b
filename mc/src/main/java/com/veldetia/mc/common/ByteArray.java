package com.veldetia.mc.common;

import java.util.Arrays;

/**
 * Wraps a byte array so that it can serve as a key: equal content gives equal keys.
 */
public final class ByteArray {

	private final byte[] bytes;

	public ByteArray(byte[] bytes) {
		// The array is kept, not copied, so it must not change while used as a key, or its hash no
		// longer matches.
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(bytes);
	}

	@Override
	public boolean equals(Object obj) {
		// Content decides equality, so two distinct arrays with the same bytes give equal keys.
		return obj instanceof ByteArray && Arrays.equals(bytes, ((ByteArray) obj).bytes);
	}
}
