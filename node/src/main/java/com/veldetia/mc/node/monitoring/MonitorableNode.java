package com.veldetia.mc.node.monitoring;

/**
 * Used to set up monitoring for the node.
 */
public interface MonitorableNode {

    /**
     * The returned object is exposed for monitoring; its type is left open.
     */
    Object getNodeMBean();
}
