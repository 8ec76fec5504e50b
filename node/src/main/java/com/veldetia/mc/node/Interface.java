/*
 * Node type combining the application lifecycle, event record processing and an event record
 * service.
 */
package com.veldetia.mc.node;

public interface Interface
    extends Application, RecordProcessor, RecordWriter {
}
