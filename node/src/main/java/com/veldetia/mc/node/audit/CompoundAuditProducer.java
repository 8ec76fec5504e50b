package com.veldetia.mc.node.audit;

/**
 * Interface used by the nodes which want to report different audit information for multiple output records.
 */
public interface CompoundAuditProducer {

    /**
     * Sets the audit service for a node.
     *
     * @param auditService the audit service for a node
     */
    void setAuditService(CompoundAuditService auditService);
}
