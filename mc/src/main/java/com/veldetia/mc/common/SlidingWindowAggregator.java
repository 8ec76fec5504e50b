/*
 * Counts events per key in a sliding time window made of one-second buckets, one
 * SlidingWindowAggregationInfo per key. Once the window total for a key reaches the maximum, the
 * listener is told and the key's state is dropped. Keys are tracked in a plain HashMap.
 */
package com.veldetia.mc.common;

import java.util.HashMap;
import java.util.Map;

public class SlidingWindowAggregator<T> implements Aggregator<T>
{

    private int thresholdIntervalInSeconds;

    private long maxBucketSize;

    private Map<T, SlidingWindowAggregationInfo> aggregates = new HashMap<T, SlidingWindowAggregationInfo>();

    private AggregationListener<T> listener;

    public SlidingWindowAggregator(int seconds,
            long maxBucketSize,
            AggregationListener<T> listener)
    {
        this.thresholdIntervalInSeconds = seconds;
        this.maxBucketSize = maxBucketSize;
        this.listener = listener;
    }

    @Override
    public AggregationInfo aggregate(T key)
    {
        // The window for a key starts when its first event arrives, with one bucket per second of
        // the interval.
        SlidingWindowAggregationInfo info = aggregates.get(key);
        if (info == null)
        {
            info = new SlidingWindowAggregationInfo(this.thresholdIntervalInSeconds, this.maxBucketSize);
            aggregates.put(key, info);
        }

        // When the threshold is reached, the optional listener gets the final info and the key is
        // removed, so the next event starts a new window and the caller receives null.
        if (!info.addToBucket())
        {
            if (listener != null) {
                listener.aggregationDone(key, info);
            }
            aggregates.remove(key);
            return null;
        } else
        {
            return info;
        }
    }

    @Override
    public long count(T key)
    {
        // Returns 0 both for keys never seen and for keys already removed on reaching the
        // threshold.
        AggregationInfo info = aggregates.get(key);
        if (info == null)
        {
            return 0;
        } else
        {
            return info.getTotalCount();
        }
    }

    @Override
    public void close()
    {
        // Nothing to do
    }
}
