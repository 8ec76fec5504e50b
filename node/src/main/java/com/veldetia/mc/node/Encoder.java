package com.veldetia.mc.node;

/**
 * Turns event records into binary output.
 */
public interface Encoder
    extends Application, RecordProcessor {

    /**
     * Remote file system. Method called by library on initialization.
     * @param service remote file system for read and write
     */
    public void setService(BinaryOutputService service);
}
