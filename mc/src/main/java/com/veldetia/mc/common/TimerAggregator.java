/*
 * Counts events per key and reports each key's aggregate to the listener either when its count
 * reaches the maximum or when it has lived longer than the configured interval. Callers drive
 * counting through aggregate, while a daemon timer runs this task each second to expire old
 * entries. All access to the aggregates map goes through the instance monitor, shared by the
 * synchronized methods and the timer thread. close stops the timer.
 */
package com.veldetia.mc.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer based aggregator object 
 * Aggregates events based on previously configured time or max counter
 */
public class TimerAggregator<T> extends TimerTask implements Aggregator<T>
{

    private long thresholdIntervalInNanos;

    private long maxBucketSize;

    private Map<T, TimerAggregationInfo> aggregates = new HashMap<T, TimerAggregationInfo>();

    private Timer timer;

    private AggregationListener<T> listener;

    public TimerAggregator(int seconds, long maxBucketSize, AggregationListener<T> listener)
    {
        // The cast to long comes before the multiplications; 5 seconds is 5,000,000,000 ns, which
        // would overflow int arithmetic.
        this.thresholdIntervalInNanos = (long) seconds * 1000 * 1000 * 1000L;
        this.maxBucketSize = maxBucketSize;
        this.listener = listener;

        this.timer = new Timer("Aggregator", true);
        // First check after 1 s, then every second, so an entry can be reported up to about one
        // second after its interval has passed.
        this.timer.scheduleAtFixedRate(this, 1000, 1000);
    }

    @Override
    public void close()
    {
        // After cancel, aggregates still in the map are never reported by the timer.
        timer.cancel();
    }

    @Override
    public synchronized long count(T key)
    {
        TimerAggregationInfo info = aggregates.get(key);
        if (info == null)
        {
            return 0;
        }
        else
        {
            return info.getTotalCount();
        }
    }

    @Override
    public synchronized AggregationInfo aggregate(T key)
    {
        TimerAggregationInfo info = aggregates.get(key);
        if (info == null)
        {
            info = new TimerAggregationInfo(this.maxBucketSize);
            aggregates.put(key, info);
        }

        if (!info.addToBucket())
        {
            // The listener is called without a null check here and in run, so it must be non-null.
            listener.aggregationDone(key, info);
            aggregates.remove(key);
            return null;
        } else
        {
            return info;
        }

    }

    @Override
    public void run()
    {
        List<T> expiredAggs = new ArrayList<T>();

        // Same monitor as the synchronized count and aggregate, so expiry cannot interleave with
        // counting; listener callbacks run while this lock is held.
        synchronized (TimerAggregator.this)
        {

            // remove aged aggregates
            for (Map.Entry<T, TimerAggregationInfo> aggEntry : aggregates.entrySet())
            {
                long currTime = System.nanoTime();
                // Age is measured from when the key's info was created, not from its latest event.
                long time = currTime - aggEntry.getValue().getStartTime();
                if (time > thresholdIntervalInNanos)
                {
                    listener.aggregationDone(aggEntry.getKey(),
                            aggEntry.getValue());
                    expiredAggs.add(aggEntry.getKey());
                }
            }

            // Keys are removed after the loop because removing from a HashMap while iterating its
            // entrySet would throw ConcurrentModificationException.
            for (T agg : expiredAggs)
            {
                aggregates.remove(agg);
            }
        }
    }
}
