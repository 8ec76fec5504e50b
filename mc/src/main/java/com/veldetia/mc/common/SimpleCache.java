package com.veldetia.mc.common;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Simple cache implementation that uses ValueFactory object to fill in the
 * cache.
 * 
 * @param <K> Key type
 * @param <V> Value type returned by ValueFactory when key is given.
 */
public class SimpleCache<K, V> implements Cache<K, V>
{
    // timer for clearing cache every interval
    private static Timer cacheCleanupTimer = new Timer("SimpleCacheCleanup", true);

    private ValueFactory<K, V> factory;

    private ConcurrentHashMap<K, V> map = new ConcurrentHashMap<K, V>();

    private int maxCacheSize;
    private AtomicInteger currentCacheSize = new AtomicInteger(0);

    public SimpleCache(final int cacheSize, final int cleanupSeconds, ValueFactory<K, V> factory)
    {
        maxCacheSize = cacheSize;
        this.factory = factory;

        // cleanup the cache if specified
        if (cleanupSeconds > 0)
        {
            // One shared daemon timer serves every instance. The task holds this cache's map, so
            // it keeps running after the cache is no longer used.
            cacheCleanupTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    // The counter is reset before the map is cleared. A get running in between can
                    // briefly leave the count and the map out of step.
                    currentCacheSize.set(0);
                    map.clear();
                }
            }, cleanupSeconds * 1000, cleanupSeconds * 1000);
        }

    }

    // get the value for a key
    @Override
    public V get(K key)
    {
        V value = map.get(key);
        if (value == null)
        {
            // key not in hash, create the object
            value = factory.create(key);
            // put in hash if not above max cache size
            if (currentCacheSize.get() < maxCacheSize)
            {
                // If another thread stored a value first, that value is returned and the size is
                // not counted twice.
                V existingValue = map.putIfAbsent(key, value);
                if (existingValue != null)
                {
                    value = existingValue;
                } else
                {
                    currentCacheSize.incrementAndGet();
                }
            }
        }
        return value;
    }
}
