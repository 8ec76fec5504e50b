package com.veldetia.mc.common;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Cache implementation that uses a ValueFactory object to fill in the
 * cache. Given cache size is partitioned and each time the current partition is
 * full, the next partition is activated. Partitions are used in round robin
 * manner.
 * <p>
 * Only the most recent partition receives new items. If the cache item can
 * be found from some old partition it's moved to the current partition.
 * <p>
 * Multi-thread goals:
 * <ul>
 *  <li> Fast read access even at the cost of write time. This implementation can
 *       serve all read requests without synchronizing.
 *  <li> No synchronizing when serving read requests, only on partition switch.
 * </ul>
 * 
 * @param <K> Key type
 * @param <V> Value type returned by ValueFactory when key is given.
 */
public class MultiPartitionCache<K, V> implements Cache<K, V> {

    /**
     * These counters are plain ints updated without synchronization, so under concurrent use they
     * are only approximate.
     */
    public int cacheHits = 0;
    public int totalRequests = 0;
    public int evictions = 0;
    
    private static final float loadFactor = 0.75F;
    private int partitionSize;
    private int mostRecentPartitionIdx;
    private ConcurrentHashMap<K, V>[] partitions;
    private final ValueFactory<K, V> factory;
    
    public MultiPartitionCache(int cacheSize, ValueFactory<K, V> factory) {
        this(cacheSize, 2, factory);
    }
    
    /**
     * Each partition holds cacheSize / partitionCount entries by integer division. For example,
     * 100 and 3 give 33 per partition, and the remainder is dropped.
     */
    public MultiPartitionCache(int cacheSize, int partitionCount, ValueFactory<K, V> factory) {
        this.factory = factory;
        
        partitionSize = cacheSize / partitionCount;
        
        // The capacity is sized so a full partition never rehashes. With 33 entries, 33 / 0.75 + 1
        // = 45.
        int mapCapacity = (int)( partitionSize / loadFactor ) + 1;
        partitions = new ConcurrentHashMap[partitionCount];
        for (int i = 0; i < partitions.length; ++i) {
            partitions[i] = new ConcurrentHashMap<K, V>(mapCapacity, loadFactor);
        }
    }

    /**
     * Gets a value for given key. This either returns value from
     * partitions or calls the ValueFactory.
     */
    @Override
    public V get(K key) {
        
        // The search starts at the current partition and wraps round, so newer partitions are
        // checked first.
        ++totalRequests;
        int startIdx = mostRecentPartitionIdx;
        for (int i = 0; i < partitions.length; ++i) {

            int idx = (startIdx + i) % partitions.length;
            ConcurrentHashMap<K, V> partition = partitions[idx];
            
            V value = partition.get(key);
            if (value != null) {
                // A hit in an older partition is moved to the current one, so it survives when
                // that older partition is next cleared.
                if (idx != mostRecentPartitionIdx) {
                    partition.remove(key);
                    partitions[mostRecentPartitionIdx].put(key, value);
                }
                ++cacheHits;
                return value;
            }
        }
        // On a miss the factory runs outside any lock. Two threads may both create a value, and
        // putIfAbsent keeps the first one.
        return generateAndAddToCache(key);
    }
    
    private V addToMostRecentPartition(K key, V value) {
        if(partitions[mostRecentPartitionIdx].size() >= partitionSize) {
            switchPartitions();
        }
        V existing = partitions[mostRecentPartitionIdx].putIfAbsent(key, value);
        return existing != null ? existing : value;
    }
    
    private V generateAndAddToCache(K key) {
        V value = factory.create(key);
        return addToMostRecentPartition(key, value);
    }
    
    /**
     * The size is checked again under the lock, so threads that raced past the unsynchronized
     * check advance the index only once.
     */
    private synchronized void switchPartitions() {
        if (partitions[mostRecentPartitionIdx].size() >= partitionSize) {
            mostRecentPartitionIdx = (mostRecentPartitionIdx + 1) % partitions.length;
            // The partition being reused holds the oldest entries, and all of them are dropped at
            // once.
            partitions[mostRecentPartitionIdx].clear();
            ++evictions;
        }
    }
}
