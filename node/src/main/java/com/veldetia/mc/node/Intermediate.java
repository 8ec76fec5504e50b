package com.veldetia.mc.node;

public interface Intermediate
    extends Application, BinaryInputProcessor {

    /**
     * Remote file system. Method called by library on initialization.
     * @param service remote file system for read and write
     */
    public void setService(BinaryOutputService service);

}
