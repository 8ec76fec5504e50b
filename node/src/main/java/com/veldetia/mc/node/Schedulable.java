package com.veldetia.mc.node;

/**
 *	Object scheduler.
 */
public interface Schedulable {
    /**
     * Executed on configured intervals.
     * @throws Exception
     */
    public void schedule() throws Exception;
}
