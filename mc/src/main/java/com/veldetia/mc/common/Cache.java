package com.veldetia.mc.common;

public interface Cache<K, V> {
	/**
	 * Gets value associated with the given key from the cache.
	 * 
	 * @param key
	 * @return value associated with the key or null if it value is not in the cache.
	 */
	V get(K key);
}
