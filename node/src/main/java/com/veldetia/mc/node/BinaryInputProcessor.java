package com.veldetia.mc.node;

/**
 * Node that consumes binary input rather than records.
 */
public interface BinaryInputProcessor {
	/**
	 * Processes binary input.
	 * 
	 * @param input binary input to process
	 * @throws Exception
	 */
	void process(BinaryInput input) throws Exception;

}
