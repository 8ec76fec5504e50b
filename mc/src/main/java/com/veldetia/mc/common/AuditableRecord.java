package com.veldetia.mc.common;

import com.veldetia.mc.node.AuditContainer.AuditState;
import com.veldetia.mc.node.audit.AuditCounterType;

public abstract class AuditableRecord extends RecordImpl {

	/**
	 * Tells whether an audit state applies to the incoming or the outgoing
	 * side of the record.
	 */
	public static enum AuditStateType {
		INCOMING, OUTGOING
	};

	private AuditState auditOutputState = AuditState.DEFAULT;
	private AuditState auditInputState = AuditState.DEFAULT;

	/**
	 * Adds an audit key-value pair.
	 * 
	 * @param name
	 *            name of the key field
	 * @param value
	 *            value of the key field
	 */
	public void addAuditKey(String name, String value) {
		// nothing in common implementation
	}

	/**
	 * Creates a custom counter with the specified name, type and value.
	 * 
	 * @param name
	 *            the name of the custom counter
	 * @param type
	 *            the type of the custom counter
	 * @param value
	 *            the value of the counter
	 */
	public void addCustomAudit(String name, AuditCounterType type, int value) {
		// nothing in common implementation
	}

	private void setAuditState(AuditState state, AuditStateType type) {
		// Setting one side resets the other side from DONE to DEFAULT, so a finished record
		// becomes active again once any new state is marked.
		if (type == AuditStateType.INCOMING) {
			auditInputState = state;
			if (auditOutputState == AuditState.DONE) {
				auditOutputState = AuditState.DEFAULT;
			}
		} else {
			auditOutputState = state;
			if (auditInputState == AuditState.DONE) {
				auditInputState = AuditState.DEFAULT;
			}
		}
	}

	public void markAsCreated() {
		setAuditState(AuditState.CREATED, AuditStateType.INCOMING);
	}

	public void markAsRetrieved() {
		setAuditState(AuditState.RETRIEVED, AuditStateType.INCOMING);
	}

	public void markAsIn() {
		setAuditState(AuditState.IN, AuditStateType.INCOMING);
	}

	public void markAsReprocessed() {
		setAuditState(AuditState.REPROCESSED, AuditStateType.INCOMING);
	}
	
	public void markAsOut() {
		setAuditState(AuditState.OUT, AuditStateType.OUTGOING);
	}

	public void markAsMerged() {
		setAuditState(AuditState.MERGED, AuditStateType.OUTGOING);
	}

	public void markAsDuplicated() {
		setAuditState(AuditState.DUPLICATED, AuditStateType.OUTGOING);
	}

	public void markAsRejected() {
		setAuditState(AuditState.REJECTED, AuditStateType.OUTGOING);
	}

	public void markAsFiltered() {
		setAuditState(AuditState.FILTERED, AuditStateType.OUTGOING);
	}
	
	public void markAsStored() {
		setAuditState(AuditState.STORED, AuditStateType.OUTGOING);
	}

	/**
	 * This is the only place that sets both sides to DONE together.
	 */
	public void markAsDone() {
		auditInputState = AuditState.DONE;
		auditOutputState = AuditState.DONE;
	}

	public AuditState getInputAuditState() {
		return auditInputState;
	}

	public AuditState getOutputAuditState() {
		return auditOutputState;
	}

	/**
	 * Marks audit state internally for further processing by this node.
	 */
	public void resetAuditStateForProcessing() {
		// The input side becomes IN and the output side is reset, whatever the earlier states
		// were.
		auditInputState = AuditState.IN;
		auditOutputState = AuditState.DEFAULT;
	}
}
