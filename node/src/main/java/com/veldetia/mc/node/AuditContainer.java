package com.veldetia.mc.node;

/**
 * Per-record audit counters; each mark call adds exactly one to its counter, so calling twice
 * counts the record twice.
 */
public interface AuditContainer {

    /**
     * Counts a created record on this node instance. Created counter is increased by one.
     */
    public void markAsCreated();

    /**
     * Counts an incoming record on this node instance. Incoming counter is increased by one.
     */
    public void markAsIn();

    /**
     * Counts a retrieved record on this node instance. Retrieved counter is increased by one.
     */
    public void markAsRetrieved();

    /**
     * Counts an outgoing record on this node instance. Outgoing counter is increased by one.
     */
    public void markAsOut();

    /**
     * Counts a merged record on this node instance. Merged counter is increased by one.
     */
    public void markAsMerged();

    /**
     * Counts a duplicated record on this node instance. Duplicated counter is increased by one.
     */
    public void markAsDuplicated();

    /**
     * Counts rejected records on this node instance. Rejected counter is increased by one.
     */
    public void markAsRejected();

    /**
     * Counts stored records on this node instance. Stored counter is increased by one.
     */
    public void markAsStored();

    /**
     * Counts filtered records on this node instance. Filtered counter is increased by one.
     */
    public void markAsFiltered();

    /**
     * Counts reprocessed records on this node instance. Reprocessed counter is increased by one.
     */
    public void markAsReprocessed();

    /**
     * Audit states.
     */
    public static enum AuditState {
        /**
         * Audit should put in done state after its own processing is done.
         */
        DONE,
            
        /**
         * Out is default audit state and it should be put in out state when its parent put in done state.
         */
        DEFAULT,
        
        /**
         * Record audit has been created, In audit is default parent audit state
         */
        CREATED, 

        /**
         * Record audit has been created and pushed to export link, Out is default parent audit state
         */
        IN,

        /**
         * Record audit could have out state only when in state is followed by done state.
         */
        OUT,
        
        /**
         * Record audit has been merged, Out is default parent audit state
         */
        MERGED,

        /**
         * Record audit has been duplicated, Out is default parent audit state
         */
        DUPLICATED,

        /**
         * Record audit has been rejected
         */
        REJECTED,

        /**
         * Record audit has been filtered out.
         */
        FILTERED,

        /**
         * Record audit has been stored
         */
        STORED,

        /**
         * Record audit has been retrieved
         */
        RETRIEVED,

        /**
         * Record audit has been reprocessed
         */
        REPROCESSED
    }
}
