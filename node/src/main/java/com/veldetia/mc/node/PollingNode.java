package com.veldetia.mc.node;

/**
 * Node whose work is driven by scheduled calls to process().
 */
public interface PollingNode {

	/**
	 * Scheduled node method.
	 */
	public void process()
		throws Exception;

}
