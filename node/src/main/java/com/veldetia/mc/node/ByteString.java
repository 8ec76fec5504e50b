package com.veldetia.mc.node;

/**
 * Represents immutable UTF-8 byte string used by field name {@link FieldName} and field value {@link FieldValue}.
 */

public interface ByteString {

	/**
	 * Returns string as an array of bytes encoded using UTF-8
	 * 
	 * @return array of bytes
	 */
	byte[] asBytes();

	/**
	 * Returns sequence of UTF-8 bytes as a string
	 * 
	 * @return representation of the string
	 */
	String asUtf8String();
	
}
