package com.veldetia.mc.node.audit;

/**
 * Used by Encoder nodes to record the status and content of the output files.
 */
public interface EncoderAuditService {
    /**
     * Records the status after the completion of the file (written to disk).
     *
     * @param outputIndex  Index of the node output (started from 0).
     * @param outputCount  Count of all node outputs.
     * @param fileName     Full path to the output file.
     * @param auditRecords Number of the records written to the output file.
     */
    void auditFileOut(String fileName, int outputIndex, int outputCount, long auditRecords);

    /**
     * Perform the auditFileOut operation.
     *
     * @param outputIndex  the index of the node output (started from 0)
     * @param outputCount  the count of all node outputs
     * @param fileName     the full path to the output file
     * @param auditRecords the number of records written to output file
     * @deprecated Use {@link EncoderAuditService#auditFileOut(String, int, int, long)}
     */
    @Deprecated
    void auditFileOut(String fileName, int outputIndex, int outputCount, int auditRecords);

    /**
     * Records a unique identifier for every written record.
     *
     * @param uniqueId Unique identifier
     */
    void auditOutId(String uniqueId);

    /**
     * Records a unique identifier for every input record.
     *
     * @param uniqueId Unique identifier
     */
    void auditInId(String uniqueId);

    /**
     * Records the relationship of the input and the output records.
     *
     * @param inId Unique identifier of the input record
     */
    void auditInLink(String inId);

    /**
     * Records the content of each detail (record or unit) processed by the Encoder node.
     *
     * @param detail The content of the record or unit processed by the Encoder.
     */
    void auditOutRecord(String detail);
}
