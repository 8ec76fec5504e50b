package com.veldetia.mc.node;

/*
 * Interface for marking observers to FlowControl state feature. 
 */
public interface FlowControlAware {
	
	/*
	Method called on transition from WORKING (executing in parallel) to __PAUSED (temporary excluded from execution) state.
	Node implementing FlowControlAware interface could shutdown own threads and other resources to reduce internal load or database connections for example.
	 */
	public void pauseFlow();
	
	/*
	Method called on transition from __PAUSED to WORKING. Observer implementing FlowControlAware interface could startup threads again.
	 */
	public void resumeFlow();
	
}
