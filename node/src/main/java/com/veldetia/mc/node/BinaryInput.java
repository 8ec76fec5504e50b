package com.veldetia.mc.node;

import java.io.File;
import java.io.InputStream;

/**
 * Source for a binary processor, exposed as a file and as a stream.
 */
public interface BinaryInput {
	
	/**
	 * Returns file for encoding.
	 * @return file for encoding. 
	 */
	public File getFile();
	
	/**
	 * Returns stream for encoding.
	 * @return stream for encoding
	 */
	public InputStream getInput();
}
