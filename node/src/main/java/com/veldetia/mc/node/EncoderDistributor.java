/*
 * Node type combining the application lifecycle with event record processing.
 */
package com.veldetia.mc.node;

public interface EncoderDistributor
    extends Application, RecordProcessor {
}
