package com.veldetia.mc.common;

/**
 * Interface to hold aggregation metadata Instances of this class is created by Aggregator
 *
 */
public interface AggregationInfo {

	/**
	 * returns result of count method 0 if aggregator does not provide this information
	 * @return total count of objects aggregated or 0, if aggregator does not provide this information
	 */
	long getTotalCount();
	
	/**
	 * returns additional information that aggregator can store
	 * @return additional information
	 */
	Object getAdditionalInfo();
	
	/**
	 * provides optional arbitrary object that aggregator can link to this aggregation info
	 * @param info arbitrary object to keep along with this aggregation info object
	 */
	void setAdditionalInfo(Object info);
	
}
