package com.veldetia.mc.node.audit;

import java.util.ArrayList;
import java.util.List;

/**
 * Audit information reported for an output record.
 */
public class AuditInfo {
    /**
     * Defaults to 0 when never set, so a node that does not report reduction reports none.
     */
    private int reduced;
    /**
     * Both lists start empty and are never null; the getters hand out the live list, so callers
     * can change them in place.
     */
    private List<CustomAuditInfo> customCounters = new ArrayList<CustomAuditInfo>();
    private List<AuditKeyInfo> auditKeys = new ArrayList<AuditKeyInfo>();

    /**
     * Gets the number of input records which were not relayed to the node output (Optional).
     *
     * @return the reduced count
     */
    public int getReduced() {
        return reduced;
    }

    /**
     * Sets the number of input records which were not relayed to the node output (Optional).
     *
     * @param reduced the new reduced count
     */
    public void setReduced(int reduced) {
        this.reduced = reduced;
    }

    /**
     * Gets names, types and counts of custom counters (Optional).
     *
     * @return the custom counters
     */
    public List<CustomAuditInfo> getCustomCounters() {
        return customCounters;
    }

    /**
     * Adds a custom audit value to the {@link #getCustomCounters()} collection (Optional).
     *
     * @param name  the counter name
     * @param type  the audit counter type
     * @param count the audit counter value
     */
    public void addCustom(String name, AuditCounterType type, int count) {
        // Duplicate names are not merged; each call appends a separate entry in call order.
        customCounters.add(new CustomAuditInfo(name, type, count));
    }

    /**
     * Adds an audit key to the {@link #getAuditKeys()} collection (Optional).
     *
     * @param name  the key name
     * @param value the key value
     */
    public void addKey(String name, String value) {
        auditKeys.add(new AuditKeyInfo(name, value));
    }

    /**
     * Gets the audit keys.
     *
     * @return the audit keys
     */
    public List<AuditKeyInfo> getAuditKeys() {
        return auditKeys;
    }
}
