package com.veldetia.mc.node;

/**
 * Context where nodes live.
 */
public interface NodeContext {
	
	/**
	 * Returns whether parameter exists.
	 * @param key parameter name
	 * @return true if parameter exists
	 */
	boolean parameterExists(String key);

	/**
	 * Returns string value of parameter.
	 * @param key parameter name
	 * @return parameter value
	 */
	String getParameter(String key);

	/**
	 * Returns integer value of parameter.
	 * @param key parameter name
	 * @return parameter value
	 */
	int getParameterInt(String key);
	
	/**
	 * Gets output link names.
	 * @return array of output link names.
	 */
	String[] getOutputLinks();

	/**
	 * Writes a message with given type to the messaging system
	 * @param type message type INFO, WARNING or CRITICAL
	 * @param msg message
	 */
	void writeMessage(MessageType type, String msg);

	/**
	 * Writes a message with the given key and parameters.
	 * @param msgTxtKey message key
	 * @param msgParams array of message parameters
	 */
	void writeMessage(String msgTxtKey, String... msgParams);
	
	/**
	 * Returns module home directory path
	 * @return wanted path
	 */
	String getHomeDirectory();
	
	/**
	 * Returns parameters of the node.
	 * @return parameters
	 */
	Parameters getParameters();

	/**
	 * Registers thread with the context.
	 * @param t registered thread
	 */
	void registerThread(Thread t);
}
