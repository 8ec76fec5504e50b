package com.veldetia.mc.node.audit;

/**
 * Used by the Distributor node to record the status and content of the output file.
 */
public interface DistributorAuditService {
    /**
     * Records the status after completing the processing of the output file (written to disk).
     *
     * @param fileName     Full path to the output file.
     * @param outputIndex  Index of the node output (started from 0).
     * @param outputCount  Count of all node outputs.
     * @param auditRecords Number of the records written to the output file.
     */
    void auditFileOut(String fileName, int outputIndex, int outputCount, long auditRecords);

    /**
     * Perform the auditFileOut operation.
     *
     * @param fileName     the file name
     * @param outputIndex  the output index
     * @param outputCount  the output count
     * @param auditRecords the audit records
     * @deprecated Use the {@link DistributorAuditService#auditFileOut(String, int, int, long)} method.
     */
    @Deprecated
    void auditFileOut(String fileName, int outputIndex, int outputCount, int auditRecords);
}
