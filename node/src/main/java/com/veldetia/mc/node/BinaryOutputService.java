package com.veldetia.mc.node;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes files to output links for collector, encoder and intermediate nodes.
 */
public interface BinaryOutputService
{
	/**
	 * Creates a new file with given name to the remote link.
	 * Write data to the target file. 
	 * @param fileName name of file.
	 * @return an output stream where data is written to
	 * @throws IOException
	 */
    public OutputStream openOutput(String fileName) throws IOException;
    
    /**
	 * Writes the file 'source' to the link 'outputLink'. 
	 * @param source the file to be copied.
	 * @param outputLink name of the target link. 
	 * @throws IOException if copying fails for any reason.
	 */
    public void copyToOutput(File source, String outputLink) throws IOException;
    
}
