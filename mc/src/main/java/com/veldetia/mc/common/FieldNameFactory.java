package com.veldetia.mc.common;

import com.veldetia.mc.node.FieldName;

/**
 * Factory for FieldName instances.
 */
public abstract class FieldNameFactory {

	private static final int CACHE_SIZE = 10000;
	/**
	 * This value is passed to SimpleCache as its invalidation period, in seconds.
	 */
	private static final int CACHE_INVALIDATION_SEC = 0;

	/**
	 * This is built once when the class loads and shared by all threads; every name lookup after
	 * that goes through its caches.
	 */
	private static FieldNameFactory INSTANCE;
	static {
		INSTANCE = new CachingFactory(
			new SimpleCache<ByteArray, FieldName>(CACHE_SIZE, CACHE_INVALIDATION_SEC, 
				new ValueFactory<ByteArray, FieldName>() {
					@Override
					public FieldName create(ByteArray key) {
						// ByteArray wraps the bytes so that equal contents map to one cache entry;
						// a raw byte[] key would only match by identity.
						return new FieldName(key.getBytes());
					}
				}),
			new SimpleCache<String, FieldName>(CACHE_SIZE, CACHE_INVALIDATION_SEC, 
				new ValueFactory<String, FieldName>() {
					@Override
					public FieldName create(String key) {
						return new FieldName(key);
					}
				})
		);
	}
	
	/**
	 * Creates new field name or returns cached one.
	 * 
	 * @param bytes
	 *            name as UTF8 bytes; null or empty gives FieldName.NULL_VALUE
	 * 
	 * @return FieldName instance that wraps the given byte string
	 */
	public static FieldName getName(byte[] bytes) {
		// A null or empty byte name gives the shared NULL_VALUE and never touches the cache.
		if(bytes == null || bytes.length == 0) {
			return FieldName.NULL_VALUE;
		} else {
			return INSTANCE.fromBytes(bytes);
		}
	}
	
	/**
	 * Creates new field name or returns cached one.
	 * 
	 * @param name
	 *            string, cannot be null
	 * 
	 * @return FieldName instance that wraps the given string
	 */
	public static FieldName getName(String name) {
		// Unlike the byte form, this has no null or empty check; the string goes straight to the
		// cache.
		return INSTANCE.fromString(name);
	}

	
	abstract FieldName fromBytes(byte[] bytes);
	abstract FieldName fromString(String name);
	
	static class CachingFactory extends FieldNameFactory {

		private Cache<ByteArray, FieldName> namesByBytes;
		private Cache<String, FieldName> namesByString;

		public CachingFactory(Cache<ByteArray, FieldName> namesByBytes, Cache<String, FieldName> namesByString) {
			super();
			this.namesByBytes = namesByBytes;
			this.namesByString = namesByString;
		}

		@Override
		FieldName fromBytes(byte[] bytes) {
			return namesByBytes.get(new ByteArray(bytes));
		}

		@Override
		FieldName fromString(String strKey) {
			return namesByString.get(strKey);
		}
	}
	
	/**
	 * This variant creates a new instance on every call and keeps nothing.
	 */
	static class NonCachingFactory extends FieldNameFactory {
		
		@Override
		FieldName fromBytes(byte[] bytes) {
			return new FieldName(bytes);
		}
		
		@Override
		FieldName fromString(String name) {
			return new FieldName(name);
		}
	}
	
}
