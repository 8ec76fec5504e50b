package com.veldetia.mc.node.audit;

/**
 * Used to identify the type of the audit counter in case of CUSTOM audit counter. It is not relevant in case of
 * other counter types.
 */
public enum AuditCounterType {
    /**
     * The values should be summarized.
     */
    AUDIT_SUM,
    /**
     * The first value should be used.
     */
    AUDIT_FIRST,
    /**
     * The last value should be used.
     */
    AUDIT_LAST,
    /**
     * The smallest value should be used.
     */
    AUDIT_SMALLEST,
    /**
     * The largest value should be used.
     */
    AUDIT_LARGEST
}
