package com.veldetia.mc.node;

/**
 * Node that receives a binary output service at initialization.
 */
public interface Collector
    extends Application {
    
    /**
     * Remote file system. Method called by library on initialization. 
     * @param service remote file system for read and write
     */
    public void setService(BinaryOutputService service);

}
