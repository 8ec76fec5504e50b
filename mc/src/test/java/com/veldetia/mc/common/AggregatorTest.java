/*
 * Checks both aggregators against one listener that records "key=count" for each finished
 * aggregation. A shared helper drives a bucket size of three. The third aggregate call for a key
 * returns null, reports the key with count 3 and resets its count, while other keys keep theirs.
 * The timer case then waits for the one-second timer to report the leftover key. The
 * sliding-window cases check per-key counting and a two-second window.
 */
package com.veldetia.mc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AggregatorTest {

	/**
	 * Synchronized because the timer case polls this list while reports arrive without any further
	 * call from the test thread.
	 */
	private final List<String> done = Collections.synchronizedList(new ArrayList<String>());

	private final AggregationListener<String> listener = new AggregationListener<String>() {
		@Override
		public void aggregationDone(String key, AggregationInfo info) {
			done.add(key + "=" + info.getTotalCount());
		}
	};

	private void countsUntilMaxBucketSize(Aggregator<String> aggregator) {
		assertNotNull(aggregator.aggregate("a"));
		aggregator.aggregate("b");
		assertEquals(2, aggregator.aggregate("a").getTotalCount());
		assertEquals(2, aggregator.count("a"));
		// The third call reaches the bucket size of 3, so it returns null and reports "a=3", which
		// drops the count for "a" back to 0.
		assertNull(aggregator.aggregate("a"));
		assertEquals(Collections.singletonList("a=3"), done);
		assertEquals(0, aggregator.count("a"));
		assertEquals(1, aggregator.count("b"));
	}

	@Test
	public void timerAggregatorCountsAndReportsExpiredKeys() throws Exception {
		TimerAggregator<String> aggregator = new TimerAggregator<String>(1, 3, listener);
		try {
			countsUntilMaxBucketSize(aggregator);
			long deadline = System.currentTimeMillis() + 5000;
			// Polls until the timer has also reported "b", giving up after five seconds so a
			// missing report fails the assert below.
			while (done.size() < 2 && System.currentTimeMillis() < deadline) {
				Thread.sleep(50);
			}
			assertEquals("b=1", done.get(1));
			assertEquals(0, aggregator.count("b"));
		} finally {
			aggregator.close();
		}
	}

	@Test
	public void slidingWindowAggregatorCountsPerKey() {
		countsUntilMaxBucketSize(new SlidingWindowAggregator<String>(60, 3, listener));
	}

	@Test
	public void slidingWindowKeepsOnlyTheLastSeconds() throws Exception {
		SlidingWindowAggregator<String> aggregator = new SlidingWindowAggregator<String>(2, 100, listener);
		long start = System.currentTimeMillis();
		aggregator.aggregate("a");
		Thread.sleep(start + 1300 - System.currentTimeMillis());
		aggregator.aggregate("a");
		Thread.sleep(start + 2300 - System.currentTimeMillis());
		// Calls fall at about 0 s, 1.3 s and 2.3 s. The 0 s call has left the two-second window,
		// which leaves a count of 2. At 3.3 s, only the 2.3 s and 3.3 s calls remain, so the count
		// is 2 again.
		assertEquals(2, aggregator.aggregate("a").getTotalCount());
		Thread.sleep(start + 3300 - System.currentTimeMillis());
		assertEquals(2, aggregator.aggregate("a").getTotalCount());
	}
}
