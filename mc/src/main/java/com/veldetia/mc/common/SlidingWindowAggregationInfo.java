package com.veldetia.mc.common;

/**
 * Counts events in one-second buckets over a window of bucketCount seconds measured from
 * startTime, kept in a circular array.
 */
public class SlidingWindowAggregationInfo implements AggregationInfo 
{

    private long startTime;
    
    private int beginIndex;
    
    private long[] buckets;
    
    private long maxTotalCount;

    private int bucketCount;
    
    private Object additionalInfo;
    
    public SlidingWindowAggregationInfo(int bucketCount, long maxTotalCount)
    {
        this.bucketCount = bucketCount;
        buckets = new long[bucketCount];
        this.maxTotalCount = maxTotalCount;
        startTimeWindow();
    }

    // adds one element to element counter bucket array
    // if the sum of the counters is greater or equal to configured maximum bucket size
    // returns false to signal that the threshold has been reached else returns true
    public boolean addToBucket()
    {
        // get the current time
        long t = System.nanoTime() - startTime;
        // The elapsed time is truncated to whole seconds since the window last started or moved.
        long timeInSeconds = t / 1000000000L;
        
        System.out.println("Time in seconds " + timeInSeconds+" s.");

        // Check if we need to move the window.
        // This will happen if we have an event later than the window end 
        if (timeInSeconds >= bucketCount)
        {
            // For example, with 5 buckets and 7 s elapsed, the window moves by 3, startTime moves
            // with it, and the event falls in the newest bucket.
            moveWindow(timeInSeconds - bucketCount + 1);
            timeInSeconds = bucketCount - 1;
        }
        
        /*
         * Now the event is to the range startTime + bucketCount
         */
        
        // The bucket index is event second in sliding window.
        int bucketIndexRelative = (int)timeInSeconds % bucketCount;
        
        // Apply beginIndex of the window to the bucketIndex
        int bucketIndex = (beginIndex + bucketIndexRelative) % bucketCount;

        // Increases el count 
        buckets[bucketIndex] += 1;

        // The limit counts the event just added, so the call that reaches maxTotalCount returns
        // false.
        if (getTotalCount() >= maxTotalCount)
        {
            return false;
        }
        else
        {
            return true;
        }        
        
    }    
 
    @Override
    public long getTotalCount()
    {
        long totalCount = 0;
        for (int i = 0; i < bucketCount; i++)
        {
            totalCount += buckets[i];
        }

        return totalCount;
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

    private void startTimeWindow()
    {
        startTime = System.nanoTime();
    }
    
    private void moveWindow(long timeInSeconds)
    {
        System.out.println("Moving window "+timeInSeconds+" s ...");
        
        // A jump longer than the window clears every bucket just once.
        long clearBucketCounter = Math.min(timeInSeconds, bucketCount);
        
        for (long i = 0; i < clearBucketCounter; i++)
        {
            // Clear bucket
            buckets[beginIndex] = 0;
            
            // Move beginIndex +1 circular 
            beginIndex = (beginIndex + 1) % bucketCount;
        }
        
        System.out.println("New begin index is "+beginIndex);

        // The window start moves by the seconds it was moved, so bucket positions stay aligned.
        startTime += timeInSeconds * 1000000000L;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        
        for (int i = 0; i < this.bucketCount; i++)
        {
            sb.append(this.buckets[i]+"\t");
        }
        
        return sb.toString();
    }
}
