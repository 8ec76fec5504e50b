package com.veldetia.mc.node;

import com.veldetia.mc.node.audit.AuditCounterType;

/**
 * Event or control record made of fields, with audit counters and a transaction context.
 */
public interface Record
	extends FieldContainer, AuditContainer {
	
	/**
	 * Transaction this record takes part in.
	 */
	public TransactionContext getTransactionContext();

	/**
	 * Sets the input id of this record.
	 * @param inputId the input id
	 */
	public void setInputId(String inputId);

	/**
	 * Gets the input id of this record.
	 * @return the input id
	 */
	public String getInputId();

	/**
	 * Sets the output id of this record.
	 * @param originalOutputId the output id
	 */
	public void setOutputId(String originalOutputId);

	/**
	 * Gets the output id of this record.
	 * @return the output id
	 */
	public String getOutputId();

	/**
	 * Sets the input type, family, of this record.
	 * @param inputType the input type
	 */
	public void setInputType(String inputType);

	/**
	 * Gets the input type, family, of this record.
	 * @return the input type
	 */
	public String getInputType();

	/**
	 * Sets the output type, subfamily, of this record.
	 * @param outputType the output type
	 */
	public void setOutputType(String outputType);

	/**
	 * Gets the output type, subfamily, of this record.
	 * @return the output type
	 */
	public String getOutputType();

	/**
	 * Gets the source id of this record.
	 * @return the source id
	 */
	public String getSourceId();

	/**
	 * Sets the source id of this record.
	 * @param sourceId the source id
	 */
	public void setSourceId(String sourceId);

	/**
	 * Gets the input link this record came from.
	 * @return the input link
	 */
	public String getInputLink();

	/**
	 * Adds CDR based audit counter of given name and type to this record.
	 */
	public void addCustomAudit(String auditName, AuditCounterType auditType, int count);	
	
	/**
	 * Adds an audit key with the given value.
	 * @param auditKey audit key
	 * @param auditValue audit value
	 */
	public void addAuditKey(String auditKey, String auditValue);

	/**
	 * Reject this event.
	 * @param exportLabel export label that identifies audit.
	 * @param errorCode text describing the reason why this is rejected.
	 */
	public void reject(String exportLabel, String errorCode);

	/**
	 * 
	 * @return true if transaction context would be propagated from this instance. 
	 */
	public boolean isInheritTransactionEnabled();

	/**
	 * Allows to set whether transaction context object should be propagated from this instance.
	 * @param isInheritTransactionEnabled set true if transaction context should be propagated.
	 */
	public void setInheritTransactionEnabled(boolean isInheritTransactionEnabled);
	
	/**
	 * Returns deep copy of record.
	 * @return deep copy of record. 
	 */
	public Record copy();
	
	/**
	 * Returns the inputId value field.
	 * @return inputId value field
	 */
	public FieldValue getInputIdValue();

	/**
	 * Returns the inputType value field.
	 * @return inputType value field
	 */
	public FieldValue getInputTypeValue();

	/**
	 * Returns the inputLink value field.
	 * @return inputLink value field
	 */
	public FieldValue getInputLinkValue();
	
	/**
	 * Returns the outputId value field.
	 * @return outputId value field
	 */
	public FieldValue getOutputIdValue();

	/**
	 * Returns the outputType value field.
	 * @return outputType value field
	 */
	public FieldValue getOutputTypeValue();

	/**
	 * Returns the sourceId value field.
	 * @return sourceId value field
	 */
	public FieldValue getSourceIdValue();

	/**
	 * Additional key is free-form text stored with the record.
	 */
	public String getAdditionalKey();
	
	/**
	 * Sets field inputId with FieldValue value
	 * @param fv FieldValue
	 */
	public void setInputId(FieldValue fv);

	/**
	 * Sets field outputId with FieldValue value
	 * @param fv FieldValue
	 */
	public void setOutputId(FieldValue fv);

	/**
	 * Sets field inputType with FieldValue value
	 * @param fv FieldValue
	 */
	public void setInputType(FieldValue fv);

	/**
	 * Sets field outputType with FieldValue value
	 * @param fv FieldValue
	 */
	public void setOutputType(FieldValue fv);

	/**
	 * Sets field sourceId with FieldValue value
	 * @param fv FieldValue
	 */
	public void setSourceId(FieldValue fv);
	
	public void setAdditionalKey(String string);

	/**
	 * Returns original file name value field.
	 * @return original file name value field. 
	 */
	public FieldValue getOriginalFilename();
}
