/*
 * Tests AverageValue(4): getAverage gives 0 until four values are in, then the truncated mean of
 * the last complete block of four, unchanged while the next block fills.
 */
package com.veldetia.mc.common.stats;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AverageValueTest {

	@Test
	public void averagesEachFullWindow() {
		AverageValue average = new AverageValue(4);
		average.addValue(10);
		average.addValue(20);
		average.addValue(30);
		assertEquals(0, average.getAverage());
		average.addValue(41);
		// (10+20+30+41)/4 = 101/4, which truncates to 25.
		assertEquals(25, average.getAverage());
		average.addValue(1);
		assertEquals(25, average.getAverage());
		average.addValue(2);
		average.addValue(2);
		average.addValue(2);
		// The second block gives 1+2+2+2 = 7, and 7/4 = 1.
		assertEquals(1, average.getAverage());
	}
}
