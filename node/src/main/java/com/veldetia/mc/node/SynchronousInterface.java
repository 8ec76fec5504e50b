/*
 * Interface node subtype that adds no methods of its own.
 */
package com.veldetia.mc.node;

public interface SynchronousInterface
    extends Interface {
}
