package com.veldetia.mc.common;

import com.veldetia.mc.node.FieldValue;

/**
 * Factory for FieldValue instances.
 */
public abstract class FieldValueFactory {

	private static final int CACHE_SIZE = 10000;
	/**
	 * This is passed to SimpleCache as its invalidation period in seconds, the same setting the
	 * name factory uses.
	 */
	private static final int CACHE_INVALIDATION_SEC = 0;
	
	private static FieldValueFactory INSTANCE;
	static {
		INSTANCE = new CachingFactory(
			new SimpleCache<ByteArray, FieldValue>(CACHE_SIZE, CACHE_INVALIDATION_SEC, 
				new ValueFactory<ByteArray, FieldValue>() {
					@Override
					public FieldValue create(ByteArray key) {
						// Each distinct byte content creates at most one cached FieldValue while
						// it stays in the cache, which bounds duplicate instances.
						return new FieldValue(key.getBytes());
					}
				}),
			new SimpleCache<String, FieldValue>(CACHE_SIZE, CACHE_INVALIDATION_SEC, 
				new ValueFactory<String, FieldValue>() {
					@Override
					public FieldValue create(String key) {
						return new FieldValue(key);
					}
				})
		);
	}
	
	/**
	 * Creates new field value or returns cached one.
	 * 
	 * @param bytes
	 *            value as UTF8 bytes; null or empty gives FieldValue.NULL_VALUE
	 * 
	 * @return FieldValue instance that wraps the given byte string
	 */
	public static FieldValue getValue(byte[] bytes) {
		// A null or empty input gives the shared NULL_VALUE, so an empty value and a missing value
		// cannot be told apart.
		if(bytes == null || bytes.length == 0) {
			return FieldValue.NULL_VALUE;
		} else {
			return INSTANCE.fromBytes(bytes);
		}
	}
	
	/**
	 * Creates new field value or returns cached one.
	 * 
	 * @param value
	 *            string; null or empty gives FieldValue.NULL_VALUE
	 * 
	 * @return FieldValue instance that wraps the given string
	 */
	public static FieldValue getValue(String value) {
		// Empty strings fold to NULL_VALUE as well, so setValue("") and setValue(null) leave the
		// field in the same state.
		if(value == null || value.length() == 0) {
			return FieldValue.NULL_VALUE;
		} else {
			return INSTANCE.fromString(value);
		}
	}

	
	abstract FieldValue fromBytes(byte[] bytes);
	abstract FieldValue fromString(String value);
	
	static class CachingFactory extends FieldValueFactory {

		private Cache<ByteArray, FieldValue> valuesByBytes;
		private Cache<String, FieldValue> valuesByString;

		public CachingFactory(Cache<ByteArray, FieldValue> valuesByBytes, Cache<String, FieldValue> valuesByString) {
			super();
			this.valuesByBytes = valuesByBytes;
			this.valuesByString = valuesByString;
		}

		@Override
		FieldValue fromBytes(byte[] bytes) {
			return valuesByBytes.get(new ByteArray(bytes));
		}

		@Override
		FieldValue fromString(String strKey) {
			return valuesByString.get(strKey);
		}
	}
	
	/**
	 * Builds a new FieldValue on every call, with no caching; the static instance above never uses
	 * this class.
	 */
	static class NonCachingFactory extends FieldValueFactory {
		
		@Override
		FieldValue fromBytes(byte[] bytes) {
			return new FieldValue(bytes);
		}
		
		@Override
		FieldValue fromString(String value) {
			return new FieldValue(value);
		}
	}
	
}
