/*
 * Publishes an integer average over fixed-size batches of values. addValue adds to a running sum
 * and count, and once the count reaches the window it stores the batch average and resets both
 * counters. getAverage returns the last stored average, which is 0 until the first batch
 * completes.
 */
package com.veldetia.mc.common.stats;

import java.util.concurrent.atomic.AtomicInteger;

public class AverageValue {

    private int lastAverage = 0;
    private AtomicInteger valueSum = new AtomicInteger(0);
    private AtomicInteger valueCount = new AtomicInteger(0);
    private int averagingWindow;

    public AverageValue(int averagingWindow) {
        this.averagingWindow = averagingWindow;
    }

    public void addValue(int value) {
        int sum = valueSum.addAndGet(value);
        int count = valueCount.incrementAndGet();
        if (count >= averagingWindow) {
            // Integer division truncates, e.g. the values 3, 4 and 4 with a window of 3 give 11 /
            // 3 = 3.
            this.lastAverage = sum / count;
            valueSum.set(0);
            valueCount.set(0);
        }
    }

    public int getAverage() {

        return lastAverage;
    }
}
