package com.veldetia.mc.common;

/**
 * A factory for value objects.
 */
public interface ValueFactory<K, V> {
    /**
     * Creates the object for given key.
     *
     * @param key the key to create value object for.
     * @return the value object instance.
     */
    public V create(K key); 
}
