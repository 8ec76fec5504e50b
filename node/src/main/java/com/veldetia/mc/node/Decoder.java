/*
 * Node type that processes binary input and receives an event record service.
 */
package com.veldetia.mc.node;

public interface Decoder
    extends Application, BinaryInputProcessor, RecordWriter {
}
