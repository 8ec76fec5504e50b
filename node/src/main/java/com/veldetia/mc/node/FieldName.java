package com.veldetia.mc.node;

import com.veldetia.mc.commons.ByteUtils;

/**
 * Represents immutable field name value.
 * Possible representations:
 * <ul>
 * <li>utf8 string
 * <li>byte array
 * </ul>
 */
@SuppressWarnings("serial")
public class FieldName extends AbstractLazyByteString {

	/**
	 * Sentinel for a missing name; it holds empty bytes but prints a marker string.
	 */
	public static final FieldName NULL_VALUE = new NullFieldName();
	
	/**
	 * Creates field name from byte array. Byte array can't contain '.' or '\0' character.
	 * @param data byte array of the field name.
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public FieldName(byte[] data) {
		super(data);
		// Validation runs after super, so a null argument fails there first with its own message.
		checkValidName(data);
	}

	/**
	 * Creates field name from a utf8 string. String can't contain '.' or '\0' character.
	 * @param dataStr utf8 string of the field name.
	 * @throws IllegalArgumentException on invalid argument.
	 */
	public FieldName(String dataStr) {
		super(dataStr);
		checkValidName(dataStr);
	}
		
	/**
	 * Rejects '.' and 0x00 because those bytes are forbidden in field names.
	 */
	private void checkValidName(byte[] data) {
		for (byte b : data) {
			if (b == '.' || b == 0)
				throw new IllegalArgumentException("Field name cannot contain '.' or '0x00': " + ByteUtils.toHex(data));
		}
	}
	
	/**
	 * Checks chars, which matches the byte check because both are ASCII and never appear inside
	 * multibyte UTF-8 sequences.
	 */
	private void checkValidName(String data) {
		for (int i = 0; i < data.length(); i++) {
			char c = data.charAt(i); 
			if (c == '.' || c == 0)
				throw new IllegalArgumentException("Field name cannot contain '.' or '0x00': " + ByteUtils.toHex(ByteUtils.toUtf8Bytes(data)));
		}
	}

	/**
	 * Returns field name length.
	 * @return field name length
	 */
	public int getLength() { return asBytes().length; }

	/**
	 * Empty bytes pass validation; only the string form is overridden.
	 */
	private static class NullFieldName extends FieldName {

		public NullFieldName() {
			super(new byte[0]);
		}

		@Override
		public String asUtf8String() {
			return "{{!!NULL!!}}";
		}

	}
}
