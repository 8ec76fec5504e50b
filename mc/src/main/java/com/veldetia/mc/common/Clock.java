package com.veldetia.mc.common;

import com.veldetia.mc.common.logging.TxeLoggerFactory;
import com.veldetia.mc.node.logging.TxeLogger;

/**
 * Wrapper for time-related functionality. Using {@link Clock} instead of accessing
 * {@link System} directly allows one to replace implementation for particular 
 * requirements, e.g. execute nodes deterministically, in non-real-time, at 
 * a differently scaled (online) simulation time etc.
 * 
 */
public abstract class Clock {

	private static TxeLogger log = TxeLoggerFactory.getInternalLogger(Clock.class.getCanonicalName());
	
	/**
	 * Static and shared by the whole JVM; replacing it through setActiveClock affects every caller
	 * of the static helpers.
	 */
	private static Clock activeClock = new SystemClock();
	
	/**
	 * @return the current time
	 */
	public abstract long currentTimeMillis();
	
	/**
	 * Sleeps until the specified moment in time has passed. 
	 *
	 * @param timeMsec
	 *            the moment in time to sleep until
	 * @throws InterruptedException
	 *             in case the sleep is interrupted
	 */
	public abstract void sleepUntilTime(long timeMsec) throws InterruptedException;
	
	/**
	 * Wait on a lock until the specified time has passed.
	 *
	 * @param lock    lock to wait on
	 * @param timeMsec  the moment in time to wait until
	 * @throws InterruptedException
	 *             in case the sleep is interrupted
	 */
	public abstract void waitOnLockUntilTime(Object lock, long timeMsec) throws InterruptedException;
	
	/**
	 * Sleeps for the specified amount of time. 
	 * 
	 * @param delayMsec
	 * @throws InterruptedException
	 */
	public abstract void sleepFor(long delayMsec) throws InterruptedException;
	
	/**
	 * @return the current value of the high-resolution time source, in nanoseconds
	 */
	public abstract long getNanoTime();
	
	public static long getTime() {
		return activeClock.currentTimeMillis();
	}
	
	public static void sleep(long delayMsec) throws InterruptedException {
		activeClock.sleepFor(delayMsec);
	}
	
	public static void sleepOrInterrupt(long delayMsec) {
		try {
			activeClock.sleepFor(delayMsec);
		} catch (InterruptedException e) {
			// The interrupt flag is set again so that callers further up can still see the
			// interruption.
			log.debug("Thread interrupted");
			//restore the interrupt flag
			Thread.currentThread().interrupt();
		}
	}
	
	public static void sleepIgnoreInterrupts(long delayMsec) {
		try {
			activeClock.sleepFor(delayMsec);
		} catch (InterruptedException e) {
			// The flag is cleared deliberately, so the interruption is dropped and the thread
			// carries on as if never interrupted.
			log.debug("Thread interrupted");
			//clear interrupt on the thread
			Thread.interrupted();
		}
	}
	
	public static void sleepUntilOrInterrupt(long timeMsec) {
		try {
			activeClock.sleepUntilTime(timeMsec);
		} catch (InterruptedException e) {
			log.debug("Thread interrupted");
			//restore the interrupt flag
			Thread.currentThread().interrupt();
		}
	}
	
	public static void waitOnLockUntil(long wakeUpTimeMsec, Object lock) throws InterruptedException{
		activeClock.waitOnLockUntilTime(lock, wakeUpTimeMsec);
	}

	public static long nanoTime(){
		return activeClock.getNanoTime();
	}
	
	public static void setActiveClock(Clock clock) {
		if (clock != null) {
			activeClock = clock;
		} else {
			throw new NullPointerException("Clock cannot be null");
		}
	}
	
	public static class SystemClock extends Clock {

		@Override
		public long currentTimeMillis() {
			return System.currentTimeMillis();
		}
		
		@Override
		public void sleepFor(long msec) throws InterruptedException {
			Thread.sleep(msec);
		}

		@Override
		public void sleepUntilTime(long timeMsec) throws InterruptedException {
			// A target time in the past gives a delay of zero or less, so the method returns at
			// once rather than passing a negative value to Thread.sleep.
			long delay = timeMsec - currentTimeMillis();
			if (delay > 0) {
				Thread.sleep(delay);
			}
		}
		
		@Override
		public void waitOnLockUntilTime(Object lock, long timeMsec) throws InterruptedException {
			//check the delay before locking, then again while holding the lock
			long delay = timeMsec - getTime();
			// The delay is checked before taking the lock to avoid locking needlessly, then again
			// once the lock is held, because time passes while waiting for it; lock.wait(0) would
			// wait with no time limit.
			if (delay > 0) {
				synchronized (lock) {
					delay = timeMsec - getTime();
					if (delay > 0) {
						lock.wait(delay);
					}
				}
			}
		}
		
		@Override
		public long getNanoTime() {
			return System.nanoTime();
		}
	}
}
