/*
 * All three fields are final and set only by the constructor. AuditInfo.getCustomCounters returns
 * these records in the order addCustom was called, and a repeated name gives a separate record.
 */
package com.veldetia.mc.node.audit;

/**
 * Name, type and count of one custom audit counter.
 */
public class CustomAuditInfo {

    private final String name;
    private final AuditCounterType type;
    private final int count;

    public CustomAuditInfo(String name, AuditCounterType type, int count) {
        this.name = name;
        this.type = type;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public AuditCounterType getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}
