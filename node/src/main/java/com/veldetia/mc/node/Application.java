package com.veldetia.mc.node;

/**
 * Lifecycle of a node application: init first, then processing, with end signalling shutdown.
 */
public interface Application {
	/**
	 * Initializes application. Application code must implement this method to provide functionality. 
	 * @param context execution context of this application instance.
	 * @throws Exception if initialisation failed 
	 */
	void init(NodeContext context) throws Exception;
	
	/**
	 * Flushes general information about application to the log. 
     * Generic flush method that is not intended for periodic flushing.
	 * @throws Exception if flushing statistics failed
	 */
	void flush() throws Exception;

	/**
	 * Signals control flow to end.
	 * @throws Exception if an error occurs when initializing end sequence
	 */
	void end() throws Exception;
	
	/**
	 * External control method.
	 * @param message request message
	 * @throws Exception if error occurs in processing control block
	 */
	void request(String message) throws Exception;

	/**
	 * External control method. Pauses the application.
	 * @throws Exception if error occurs in processing control block
	 */
	void pause(int threadNr) throws Exception;
	
	/**
	 * External control method. Resumes the application.
	 * @throws Exception if error occurs in processing control block
	 */
	void resume(int recordCount) throws Exception;
}
