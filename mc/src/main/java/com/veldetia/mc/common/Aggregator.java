package com.veldetia.mc.common;

/**
 * Basic aggregator interface, used to aggregate arbitrary aggregation data.
 *
 */
public interface Aggregator<T> {

	/**
	 * Returns the aggregation of the data fed so far.
	 * 
	 * @return the aggregation of the data fed so far
	 */
	AggregationInfo aggregate(T data);

	/**
	 * Returns the number of units of data currently being aggregated.
	 * Not all aggregators must provide this information, aggregators that
	 * don't, can return 0 at all times. User code should not make any
	 * assumptions about the return value.
	 * 
	 * @param data
	 *            aggregation data that allows counting data units
	 * 
	 * @return the number of units of data currently being aggregated
	 */
	long count(T data);

	/**
	 * Closes the aggregator. After the aggregator is closed it is not allowed
	 * to feed data into the aggregator.
	 */
	void close();

}
