package com.veldetia.mc.node.audit;

/**
 * Interface used by the nodes which want to report different audit information for multiple output records.
 */
public interface CompoundAuditService {
    /**
     * Reports the audit information for an output record.
     *
     * @param auditInfo the audit information containing details
     */
    void update(AuditInfo auditInfo);
}
