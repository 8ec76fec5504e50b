package com.veldetia.mc.common;

/**
 * Holds information about a successful single aggregation round
 *
 */
class TimerAggregationInfo implements AggregationInfo
{
    /**
     * The start time is fixed when the object is created and is never reset by addToBucket.
     */
    private long counter;
    private long startTime = System.nanoTime();
    private long maxBucketSize; 
    private Object additionalInfo;

    public TimerAggregationInfo(long maxBucketSize)
    {
        this.maxBucketSize = maxBucketSize;
    }

    @Override
    public long getTotalCount()
    {
        return counter;
    }

    // adds one element to element counter bucket array
    // if the sum of the counters is greater or equal to configured maximum bucket size
    // returns false to signal that the threshold has been reached else returns true
    public boolean addToBucket()
    {
        // The counter is incremented first, so with maxBucketSize 3 the third call returns false.
        // A maxBucketSize of 1 or less fails on the first call.
        counter++;

        if (counter >= maxBucketSize)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    public long getStartTime()
    {
        return startTime;
    }

    @Override
    public Object getAdditionalInfo()
    {
        return additionalInfo;
    }

    @Override
    public void setAdditionalInfo(Object additionalInfo)
    {
        this.additionalInfo = additionalInfo;
    }

}
