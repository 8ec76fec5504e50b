package com.veldetia.mc.common;

/**
 * Basic callback interface used to communicate aggregation results back
 * to the calling node.
 *
 */
public interface AggregationListener<T> {

	/**
	 * Called to notify listener about change in aggregation.
	 */
	void aggregationDone(T aggregationResult, AggregationInfo info);
	
}
