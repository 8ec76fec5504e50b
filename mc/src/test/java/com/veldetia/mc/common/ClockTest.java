/*
 * Checks that Clock's static helpers delegate to whichever clock is active and how they treat the
 * interrupt flag. The recording clock returns fixed times and logs each sleep and wait, so the
 * order of delegated calls can be compared as one string. Setting a null clock throws and leaves
 * the previous clock active. The after-method restores the system clock and clears any interrupt
 * left set.
 */
package com.veldetia.mc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class ClockTest {

	/** A clock that records what it is asked. */
	static class RecordingClock extends Clock {
		final List<String> calls = new ArrayList<String>();

		@Override
		public long currentTimeMillis() {
			return 1000L;
		}

		@Override
		public void sleepUntilTime(long timeMsec) {
			calls.add("until " + timeMsec);
		}

		@Override
		public void waitOnLockUntilTime(Object lock, long timeMsec) {
			calls.add("wait " + timeMsec);
		}

		@Override
		public void sleepFor(long delayMsec) throws InterruptedException {
			calls.add("sleep " + delayMsec);
		}

		@Override
		public long getNanoTime() {
			return 7L;
		}
	}

	@After
	public void restore() {
		Clock.setActiveClock(new Clock.SystemClock());
		// Clears a flag that a case left set, so it cannot cut short sleeps in later cases.
		Thread.interrupted();
	}

	@Test
	public void helpersGoThroughTheActiveClock() throws Exception {
		RecordingClock clock = new RecordingClock();
		Clock.setActiveClock(clock);
		assertEquals(1000L, Clock.getTime());
		assertEquals(7L, Clock.nanoTime());
		Clock.sleep(5);
		Clock.sleepUntilOrInterrupt(2000);
		Clock.waitOnLockUntil(3000, new Object());
		// The helpers map as follows: sleep goes to sleepFor, sleepUntilOrInterrupt to
		// sleepUntilTime, and waitOnLockUntil to waitOnLockUntilTime.
		assertEquals("[sleep 5, until 2000, wait 3000]", clock.calls.toString());
		try {
			Clock.setActiveClock(null);
			fail();
		} catch (NullPointerException e) {
			assertEquals(1000L, Clock.getTime());
		}
	}

	@Test
	public void interruptFlagIsRestoredOrCleared() throws Exception {
		Thread.currentThread().interrupt();
		// The flag is already set, so sleepOrInterrupt returns and leaves the flag set.
		// Thread.interrupted both checks and clears it.
		Clock.sleepOrInterrupt(1000);
		assertTrue(Thread.interrupted());

		Thread.currentThread().interrupt();
		// sleepIgnoreInterrupts ends with the flag cleared, not restored.
		Clock.sleepIgnoreInterrupts(1000);
		assertFalse(Thread.currentThread().isInterrupted());

		long start = System.currentTimeMillis();
		// A deadline already past returns without blocking. The next call then blocks until the
		// wall clock reaches the target.
		Clock.waitOnLockUntil(start - 10, new Object());
		Clock.sleepUntilOrInterrupt(start + 50);
		assertTrue(System.currentTimeMillis() >= start + 50);
	}
}
