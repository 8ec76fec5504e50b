/*
 * Interface node type that is also driven by scheduled process calls.
 */
package com.veldetia.mc.node;

public interface PollingInterface
    extends Interface, PollingNode {
}
