/*
 * Base record holding routing metadata (input, output, source, link, filename and an extra key)
 * next to its field tree, with a transaction context attached separately. The String setters wrap
 * values through FieldValue.fromNullable, while the FieldValue overloads store the given object as
 * is. equals, copy and toString all walk the same metadata set, but none of them touches the
 * transaction context. toString renders a line-based text form: a header, '#'-prefixed metadata
 * lines, then 'F' and 'B' lines for fields and blocks.
 */
package com.veldetia.mc.common;

import com.veldetia.mc.node.Field;
import com.veldetia.mc.node.FieldValue;
import com.veldetia.mc.node.Record;
import com.veldetia.mc.node.TransactionContext;

import java.util.List;

public abstract class RecordImpl extends AbstractFieldContainer implements Record {
    /**
     * Printed by toString in place of a null field name or value.
     */
    public static final String NULL_STRING = "{{!!NULL!!}}";
    
    /**
     * Unset metadata is the shared FieldValue.NULL_VALUE instance; buildMetaFields tests it by
     * identity to decide whether a line is printed.
     */
    private FieldValue inputId = FieldValue.NULL_VALUE;
    private FieldValue inputType = FieldValue.NULL_VALUE;
    private FieldValue outputId = FieldValue.NULL_VALUE;
    private FieldValue outputType = FieldValue.NULL_VALUE;
    private FieldValue additionalKey = FieldValue.NULL_VALUE;
    /**
     * Starts as an empty-string value rather than NULL_VALUE, so toString prints a "#source_id"
     * line even when no source id was set.
     */
    private FieldValue sourceId = new FieldValue("");
    private FieldValue inputLink = FieldValue.NULL_VALUE;
    private FieldValue originalFilename = FieldValue.NULL_VALUE;
    private TransactionContext txCtx;
    private boolean inheritTransactionEnabled = true;

    
    @Override
    public boolean equals(Object obj) {
    	
        // Any RecordImpl subclass passes this check, so records of different subclasses can
        // compare equal when their metadata and fields match.
        if (!(obj instanceof RecordImpl)) return false;
        		
        RecordImpl r = (RecordImpl) obj;
        
        if (!checkEquality(this.inputId, r.inputId)) return false;
        if (!checkEquality(this.inputType, r.inputType)) return false;
        if (!checkEquality(this.outputId, r.outputId)) return false;
        if (!checkEquality(this.outputType, r.outputType)) return false;
        if (!checkEquality(this.additionalKey, r.additionalKey)) return false;
        if (!checkEquality(this.sourceId, r.sourceId)) return false;
        if (!checkEquality(this.inputLink, r.inputLink)) return false;
        if (!checkEquality(this.originalFilename, r.originalFilename)) return false;
        if (this.inheritTransactionEnabled != r.inheritTransactionEnabled) return false;
        
        // The field contents are compared by AbstractFieldContainer.equals after all the metadata
        // checks pass.
        return super.equals(obj);
        
    }

    /**
     * Null-safe comparison: two nulls count as equal, and otherwise left.equals(right) decides.
     */
    private boolean checkEquality(Object left, Object right){
        return left == null ? right == null : left.equals(right);
    }


    public void setTransactionContext(TransactionContext tx) {
        this.txCtx = tx;
    }
    
    public String getInputId() {
        return inputId.asUtf8String();
    }
    
    public FieldValue getInputIdValue() {
    	return inputId;
    }
    
    @Override
    public void setInputId(String inputId) {
        this.inputId = FieldValue.fromNullable(inputId);
    }

    public void setInputId(FieldValue inputId) {
    	this.inputId = inputId;
    }
    
    public String getInputType() {
        return inputType.asUtf8String();
    }
    
    public FieldValue getInputTypeValue() {
    	return inputType;
    }
    
    @Override
    public void setInputType(String inputType) {
        this.inputType = FieldValue.fromNullable(inputType);
    }
    
    public String getInputLink() {
        return inputLink.asUtf8String();
    }
    
    public FieldValue getInputLinkValue() {
    	return inputLink;
    }

    public String getOutputId() {
        return outputId.asUtf8String();
    }
    
    public FieldValue getOutputIdValue() {
    	return outputId;
    }
    
    @Override
    public void setOutputId(String outputId) {
        this.outputId = FieldValue.fromNullable(outputId);
    }
    
    public String getOutputType() {
        return outputType.asUtf8String();
    }
    
    public FieldValue getOutputTypeValue() {
    	return outputType;
    }
    
    @Override
    public void setOutputType(String outputType) {
        this.outputType = FieldValue.fromNullable(outputType);
    }
    
    public String getSourceId() {
        return sourceId.asUtf8String();
    }
    
    public FieldValue getSourceIdValue() {
    	return sourceId;
    }
    
    @Override
    public void setSourceId(String sourceId) {
        this.sourceId = FieldValue.fromNullable(sourceId);
    }

    
    public TransactionContext getTransactionContext() {
        return this.txCtx;
    }
    
    
    @Override
    public Field getField(String name, boolean create) {
       // Returns the existing field when there is one; when it is missing, a field is added only
       // if create is true, and otherwise the result is null.
       Field f = getField(name);
       if (f == null && create) {
           f = addField(name);
       }
       return f;
    }
    
    
    public void reject(String storageId, String reason) {

    }
    
    public boolean isInheritTransactionEnabled() {
        return this.inheritTransactionEnabled;
    }
    
    public void setInheritTransactionEnabled(boolean inheritTransaction) {
        this.inheritTransactionEnabled = inheritTransaction;
    }
    
    
    public Record copy() {

    	try {

    		// Needs an accessible no-argument constructor on the runtime class; any failure here
    		// or during copying surfaces as a RuntimeException.
    		RecordImpl rec = this.getClass().newInstance();

    		// The metadata FieldValue references are shared with the copy, while the fields below
    		// are copied one by one; the copy's transaction context stays null.
    		rec.inputId = inputId;
    		rec.inputType = inputType;
    		rec.outputId = outputId;
    		rec.outputType = outputType;
    		rec.additionalKey = additionalKey;
    		rec.sourceId = sourceId;
    		rec.inputLink = inputLink;
    		rec.originalFilename = originalFilename;
    		rec.inheritTransactionEnabled = inheritTransactionEnabled;

    		for (Field field : this.getFields()) {
    			rec.add(field.copy()) ;
    		}
    		return rec;

    	} catch (Exception e) {

    		throw new RuntimeException("Cannot create a copy of a record:\n" + e.getMessage());

    	}

    }
    
    public void setOutputId(FieldValue outputId) {
        this.outputId = outputId;
    }
	
    public void setInputType(FieldValue inputType) {
        this.inputType = inputType;
    }
    
    public void setOutputType(FieldValue outputType) {
        this.outputType = outputType;
    }
    
    @Override
    public void setSourceId(FieldValue sourceId) {
        this.sourceId = sourceId;
    }
    
	public void setAdditionalKey(String key) {
		this.additionalKey = FieldValue.fromNullable(key);
	}
	
	/**
	 * Unlike most getters here, this returns the FieldValue itself rather than its UTF-8 string.
	 */
	public FieldValue getOriginalFilename() {
		return originalFilename;
	}
    
	public void setInputLink(String id) {
	    this.inputLink = FieldValue.fromNullable(id);
	}
	
	public void setOriginalFilename(FieldValue filename) {
		this.originalFilename = filename;
	}
	
	public String getAdditionalKey() {
		return additionalKey.asUtf8String();
	}
    
    @Override
    public String toString() {
        
        // For example, a record with only a field x=1 and a default source id renders as "RECORD",
        // a "#source_id" line, "F x 1", and a closing ".", each on its own line.
        StringBuilder buf = new StringBuilder();
        
        buf.append(getHeaderString());
        
        buildMetaFields(buf);
        
        buildFields(buf, this.getFields());
        
        buf.append(".\n");
        return buf.toString();
    }
    
    /**
     * Subclasses override this to change the first line of the text form.
     */
    protected String getHeaderString() {
    	return "RECORD\n";
    }
    
    private void buildMetaFields(StringBuilder dst) {
        // Metadata keeps the order input id, input type, output id, output type, additional key,
        // source id, filename; inputLink is never printed.
        if (inputId != FieldValue.NULL_VALUE) dst.append("#input_id " + inputId + "\n");
        if (inputType != FieldValue.NULL_VALUE) dst.append("#input_type " + inputType + "\n");
        if (outputId != FieldValue.NULL_VALUE) dst.append("#output_id " + outputId + "\n");
        if (outputType != FieldValue.NULL_VALUE) dst.append("#output_type " + outputType + "\n");
        if (additionalKey != FieldValue.NULL_VALUE) dst.append("#addkey " + additionalKey + "\n");
        if (sourceId != FieldValue.NULL_VALUE) dst.append("#source_id " + sourceId + "\n");
        if (originalFilename != FieldValue.NULL_VALUE) dst.append("#filename " + originalFilename + "\n");
    }

    private static void buildFields(StringBuilder dst, List<Field> fields) {
        for (Field f : fields) {
            // A block is written as a "B name" line, its children rendered recursively, then a "."
            // line, so each level of nesting is closed explicitly.
            if (f.isBlock()) {
                dst.append("B " + getString(f.getName()) + "\n");
                buildFields(dst, f.getFields());
                dst.append(".\n");
            } else {
                dst.append("F " + getString(f.getName()) + " " + getString(f.getValue()) + "\n");
            }
        }
    }
    
    private static String getString(String val) {
        return val == null ? NULL_STRING : val;
    }
}
