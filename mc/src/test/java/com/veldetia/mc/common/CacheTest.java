/*
 * Counts factory calls to see when each cache stores a value and when it creates it again. A
 * SimpleCache of size 2 keeps only the first two keys it sees. With a cleanup period of 1 it is
 * emptied within a few seconds. A MultiPartitionCache of size 4 serves hits and, once full, clears
 * its oldest partition, as the eviction count shows.
 */
package com.veldetia.mc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class CacheTest {

	private final AtomicInteger created = new AtomicInteger();

	private final ValueFactory<String, String> factory = new ValueFactory<String, String>() {
		@Override
		public String create(String key) {
			created.incrementAndGet();
			return key.toUpperCase();
		}
	};

	@Test
	public void simpleCacheStopsStoringPastItsSize() {
		SimpleCache<String, String> cache = new SimpleCache<String, String>(2, 0, factory);
		assertEquals("A", cache.get("a"));
		cache.get("b");
		// "c" comes after two keys are held, so it is created but not stored. "a" and "b" stay
		// hits, which holds the count at 3 until "c" is asked for again.
		cache.get("c");
		cache.get("a");
		cache.get("b");
		assertEquals(3, created.get());
		cache.get("c");
		assertEquals(4, created.get());
	}

	@Test
	public void simpleCacheIsClearedEveryCleanupPeriod() throws Exception {
		SimpleCache<String, String> cache = new SimpleCache<String, String>(10, 1, factory);
		cache.get("a");
		long deadline = System.currentTimeMillis() + 5000;
		// Keeps asking for "a" until a cleanup has emptied the cache and forced a second creation,
		// giving up after five seconds.
		while (created.get() == 1 && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
			cache.get("a");
		}
		assertEquals(2, created.get());
	}

	@Test
	public void multiPartitionCacheKeepsHitsAndClearsTheOldestPartition() {
		MultiPartitionCache<String, String> cache = new MultiPartitionCache<String, String>(4, factory);
		cache.get("a");
		cache.get("b");
		cache.get("c");
		assertEquals("A", cache.get("a"));
		cache.get("d");
		assertEquals(4, created.get());
		cache.get("a");
		assertEquals(4, created.get());
		cache.get("b");
		assertEquals(5, created.get());
		assertEquals(3, cache.evictions);
		assertTrue(cache.cacheHits >= 2);
	}
}
