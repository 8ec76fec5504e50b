/*
 * Node type combining the application lifecycle, event record processing and record output.
 */
package com.veldetia.mc.node;

public interface BusinessLogic
    extends Application, RecordProcessor, RecordWriter {
}
