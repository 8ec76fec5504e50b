/*
 * Stores a UTF-8 value as bytes or as a string, whichever the constructor received, and derives
 * the other form on first request through ByteUtils, caching it. Both hashCode and equals read
 * these cached forms, so either may trigger a one-time conversion.
 */
package com.veldetia.mc.node;

import com.veldetia.mc.commons.ByteUtils;

import java.util.Arrays;

public abstract class AbstractLazyByteString implements ByteString {

	private volatile byte[] data = null;
	private volatile String utf8String = null;
	private Integer hashCode = null;

	protected AbstractLazyByteString(byte[] data) {
		if (data == null) {
			throw new IllegalArgumentException("Data cannot be null");
		}
		this.data = data;
	}

	protected AbstractLazyByteString(String dataStr) {
		if (dataStr == null) {
			throw new IllegalArgumentException("Data cannot be null");
		}
		this.utf8String = dataStr;
	}

	@Override
	public String asUtf8String() {
		if (utf8String == null) {
			// lazily decoded from the byte representation
			utf8String = ByteUtils.toUtf8String(data);
		}
		return utf8String;
	}

	@Override
	public byte[] asBytes() {
		if (data == null) {
			// lazily encoded from the string representation
			data = ByteUtils.toUtf8Bytes(utf8String);
		}
		return data;
	}

	@Override
	public String toString() {
		return asUtf8String();
	}
	
	@Override
	public int hashCode() {
		// The hash is computed once from both forms, so the first call converts whichever form is
		// missing; for example, a string-built instance encodes its bytes here.
		if (hashCode == null) {
			final int prime = 31;
			int result = 1;
			result = prime * result + asUtf8String().hashCode();
			result = prime * result + Arrays.hashCode(asBytes());
			this.hashCode = result;
		}
		return hashCode;
	}
	
    @Override
	public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the same runtime class, so a FieldName never equals a FieldValue holding
        // identical bytes.
        if (getClass() != obj.getClass())
            return false;
        AbstractLazyByteString other = (AbstractLazyByteString) obj;
        // Compares the form both sides already hold to avoid converting; only mixed forms fall
        // through to encoding bytes.
        if (data != null && other.data != null) {
        	return Arrays.equals(data, other.data);
        }
        if (utf8String != null && other.utf8String != null) {
        	return utf8String.equals(other.utf8String);
        }
        return Arrays.equals(asBytes(), other.asBytes());
    }

}
