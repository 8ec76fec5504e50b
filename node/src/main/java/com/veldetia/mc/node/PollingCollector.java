/*
 * Collector that is also driven by scheduled process calls.
 */
package com.veldetia.mc.node;

public interface PollingCollector
    extends Collector, PollingNode {
}
