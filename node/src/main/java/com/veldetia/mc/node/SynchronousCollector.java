/*
 * Collector subtype that adds no methods of its own.
 */
package com.veldetia.mc.node;

public interface SynchronousCollector
    extends Collector {
}
