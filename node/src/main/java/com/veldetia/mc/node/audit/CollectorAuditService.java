package com.veldetia.mc.node.audit;

import java.util.Date;

/**
 * Used by the Collector node to record the status and content of the processed source files.
 */
public interface CollectorAuditService {

    /**
     * Records the status after completing the processing of the source file.
     *
     * @param fileName Full path of the processed input file.
     * @param minTime  The timestamp representing the earliest timestamp found in the processed file.
     * @param maxTime  The timestamp representing the latest timestamp found in the processed file.
     * @param count    The number of the records (or units) found in the file.
     */
    void auditFileIn(String fileName, Date minTime, Date maxTime, long count);

    /**
     * Records the status after completing the processing of the source file. The count is an integer value.
     *
     * @param fileName Full path of the processed input file.
     * @param minTime  The timestamp representing the earliest timestamp found in the processed file.
     * @param maxTime  The timestamp representing the latest timestamp found in the processed file.
     * @param count    The number of the records (or units) found in the file.
     * @deprecated Use the {@link CollectorAuditService#auditFileIn(String, Date, Date, long)} method.
     */
    @Deprecated
    void auditFileIn(String fileName, Date minTime, Date maxTime, int count);

}
