package com.veldetia.mc.node;

import com.veldetia.mc.commons.ByteUtils;

/**
 * Represents immutable field value.
 * Possible representations:
 * <ul>
 * <li>utf8 string
 * <li>byte array
 * </ul>
 */
@SuppressWarnings("serial")
public class FieldValue extends AbstractLazyByteString {

	/**
	 * Sentinel for an absent value; its getters return null rather than empty data.
	 */
	public static final FieldValue NULL_VALUE = NullValue.VALUE;
	
	/**
	 * Creates field value from utf8 string. String can't contain '\0' character (null byte).
	 * @param data utf8 string representation.
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public FieldValue(String data) {
		super(data);
		// Only 0x00 is forbidden; unlike names, values may contain '.'.
		checkValidValueData(data);
	}
	
	/**
	 * Creates field value from byte array. Byte array can't contain '\0' character (null byte).
	 * @param data byte array.
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public FieldValue(byte[] data) {
		super(data);
		checkValidValueData(data);
	}
	
	private void checkValidValueData(String data) {
		for (int i = 0; i < data.length(); i++) {
			if (data.charAt(i) == 0) {
				throw new IllegalArgumentException("Field value cannot contain 0x00: '" + data + "', HEX: " + ByteUtils.toHex(ByteUtils.toUtf8Bytes(data)));
			}
		}
	}
	
	private void checkValidValueData(byte[] data) {
		for (byte b : data) {
			if (b == 0)
				throw new IllegalArgumentException("Field value cannot contain 0x00: " + ByteUtils.toHex(data));
		}
	}

	/**
	 * Singleton null value. All instances are equal, and its hash is fixed at -1 because the
	 * inherited hash would fail on null bytes.
	 */
	private static final class NullValue extends FieldValue {
		private static final NullValue VALUE = new NullValue();
		
		private NullValue() {
			super(new byte[0]);
		}
		
		@Override
		public byte[] asBytes() {
			return null;
		}
		
		@Override
		public String asUtf8String() {
			return null;
		}
		
		@Override
		public int hashCode() {
			return -1;
		}
		
		@Override
		public boolean equals(Object obj) {
			return (obj instanceof NullValue);
		}
		
		@Override
		public String toString() {
			return "{NULL}";
		}
	}
	
	/**
	 * Maps null to the shared null value instead of throwing.
	 */
	public static FieldValue fromNullable(String value) {		
		return (value != null) ? new FieldValue(value) : NullValue.VALUE;
	}
	
}
