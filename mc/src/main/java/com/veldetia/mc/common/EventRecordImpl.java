/*
 * Event record whose audit state and marks come wholly from AuditableRecord.
 */
package com.veldetia.mc.common;

import com.veldetia.mc.node.EventRecord;

public class EventRecordImpl extends AuditableRecord implements EventRecord {
}
