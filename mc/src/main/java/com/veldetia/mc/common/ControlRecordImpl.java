/*
 * A control record keeps fields as a plain record does, while every audit method it overrides does
 * nothing and its header string reads CONTROL.
 */
package com.veldetia.mc.common;

import com.veldetia.mc.node.ControlRecord;
import com.veldetia.mc.node.audit.AuditCounterType;

/**
 * It extends RecordImpl rather than AuditableRecord, so it holds no input or output audit state to
 * change.
 */
public class ControlRecordImpl extends RecordImpl implements ControlRecord {

    @Override
    public void addCustomAudit(String name, AuditCounterType type, int value) {}

    @Override
    public void addAuditKey(String name, String value) {}
    
    /**
     * Rejecting is likewise ignored here.
     */
    @Override
    public void reject(String storageId, String rejectionReason) {}

    @Override
    public void markAsCreated() {}

    @Override
    public void markAsIn() {}

    @Override
    public void markAsRetrieved() {}

    @Override
    public void markAsOut() {}

    @Override
    public void markAsMerged() {}

    @Override
    public void markAsDuplicated() {}

    @Override
    public void markAsRejected() {}

    @Override
    public void markAsStored() {}

    @Override
    public void markAsFiltered() {}

    @Override
    public void markAsReprocessed() {
        // no operation by default
    }
    
    @Override
    protected String getHeaderString() {
        return "CONTROL\n";
    }
}
