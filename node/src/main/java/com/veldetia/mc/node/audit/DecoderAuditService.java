package com.veldetia.mc.node.audit;

/**
 * Used by the Decoder node to record the status and content of the processed source files.
 */
public interface DecoderAuditService {
    /**
     * Records the status after completing the processing of the source file.
     *
     * @param discardedCount The number of the discarded records (or units) found in the file.
     * @param inputFileName  Full path of the processed input file.
     */
    void auditFileInDiscarded(long discardedCount, String inputFileName);

    /**
     * Performs the auditFileInDiscarded operation.
     *
     * @param discardedCount the discarded count
     * @param inputFileName  the input file name
     * @deprecated Use the {@link DecoderAuditService#auditFileInDiscarded(long, String)} method.
     */
    @Deprecated
    void auditFileInDiscarded(int discardedCount, String inputFileName);

}
