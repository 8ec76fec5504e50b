/*
 * Scheduled polling node that also receives an event record service.
 */
package com.veldetia.mc.node;

public interface PollingCollectorDecoder
    extends Application, PollingNode, RecordWriter {
}
