package com.veldetia.mc.common;

import com.veldetia.mc.node.Parameters;

import java.util.Properties;

/**
 * Container for default {@link Parameters} instance with no parameters.
 * 
 */
public class EmptyParameters {

	private EmptyParameters() {
		// no instantiation
	}
	
	/**
	 * This field is public and not final, so it can be reassigned, and the instance is shared by
	 * every user.
	 */
	public static Parameters EMPTY = new PropertyParameters(new Properties());
	
}
