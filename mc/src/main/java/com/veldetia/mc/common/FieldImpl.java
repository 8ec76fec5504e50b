package com.veldetia.mc.common;

import com.veldetia.mc.node.Field;
import com.veldetia.mc.node.FieldName;
import com.veldetia.mc.node.FieldValue;

public class FieldImpl extends AbstractFieldContainer implements Field {

    private FieldName name;
    private FieldValue value = FieldValue.NULL_VALUE;

    private boolean isBlock = false;

    /**
     * Creates a field with given name, value string will be null.
     * 
     * @param name
     *            Field name.
     * 
     * @throws IllegalArgumentException
     *             Thrown when field name is null.
     */
    public FieldImpl(String name) {
        if (name == null) {
            // Only this constructor checks for a null name; the FieldName constructor accepts
            // null.
            throw new IllegalArgumentException("Field name canot be null");

        } else {
            this.name = FieldNameFactory.getName(name);
        }
    }

    /**
     * Creates a field with given name, value will be null
     * @param name
     * 			field name
     */
    public FieldImpl(FieldName name) {
    	this.name = name;
    }
    
    /**
     * Creates a field with given name and value.
     * 
     * @param name
     *            Field name.
     * @param value
     *            Field value, can be null.
     * 
     * @throws IllegalArgumentException
     *             Thrown when field name is null.
     */
    public FieldImpl(String name, String value) {
        this(name);
        this.value = FieldValueFactory.getValue(value);
    }

    /**
     * Creates a field with given name and value.
     * 
     * @param name
     *            Field name.
     * @param value
     *            Field value, can be null.
     */
    public FieldImpl(FieldName name, String value) {
        this(name);
        this.value = FieldValueFactory.getValue(value);
    }

    public FieldImpl(FieldName name, FieldValue value) {
        this(name);
        this.value = value;
    }

    /**
     * Returns field name.
     * 
     * @return Field name.
     */
    public String getName() {
        return name.asUtf8String();
    }

    /**
     * Returns field value.
     * 
     * @return Field value.
     */
    public String getValue() {
        return value.asUtf8String();
    }

    public FieldValue getFieldValue() {
        return value;
    }

    public boolean isBlock() {
        // A field counts as a block once it was marked so or has any sub-fields, even if they were
        // all removed later.
        return isBlock || fieldCount() > 0;
    }

    /**
     * Sets field name.
     * 
     * @param name
     *            New field name, cannot be null.
     */
    public void setName(String name) {
        this.name = FieldNameFactory.getName(name);
    }

    /**
     * Sets field value.
     * 
     * @param value
     *            New field value, can be null.
     */
    public void setValue(String value) {
        this.value = FieldValueFactory.getValue(value);
    }
    
    @Override
    public Field getField(String name) {
        // Without this check a field that is not a block would report no sub-fields, even ones set
        // through setFields.
        if (isBlock()) {
            return super.getField(name);
        } else {
            return null;
        }
    }

    @Override
    public Field addField(String name) {
        Field f = super.addField(name);
        // Any field added makes this one a block from then on; nothing here clears the mark.
        markAsBlock();
        
        return f;
    }

    @Override
    public Field add(Field field) {
        Field f = super.add(field);
        markAsBlock();
        
        return f;
    }

    @Override
    public Field addField(String name, String value) {
        Field f = super.addField(name, value);
        markAsBlock();
        
        return f;
    }
   
    @Override
    public void removeAllFields(String name) {
        if (name == null) {
            return;
        }
        
        // On a field that is not a block, removal does nothing.
        if (isBlock()) {
            super.removeAllFields(name);
        }
    }
    
    @Override
    public void remove(Field field) {
        if (field == null) {
            return;
        }
        
        if (isBlock()) {    
            super.remove(field);
        }
    }

    public void markAsBlock() {
        this.isBlock = true;
    }

    /**
     * Creates a deep copy of this field, including all sub-fields.
     */
    public Field copy() {
        // Name and value are shared with the copy and not duplicated; only the sub-field tree is
        // copied in depth.
        final FieldImpl f = new FieldImpl(name, value);
        f.isBlock = isBlock;

        for (Field subField : getFields()) {
            f.add(subField.copy());
        }

        return f;
    }

    public FieldName getFieldName() {
        return name;
    }

    public void setName(FieldName name) {
        this.name = name;
    }

    public void setFieldValue(FieldValue value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FieldImpl)) {
            return false;
        }
        FieldImpl f = (FieldImpl) obj;
        // A null name equals only another null name, and the same rule holds for the value below.
        if (name != f.name && (name == null || !name.equals(f.name))) {
            return false;
        }
        if (value != f.value && (value == null || !value.equals(f.value))) {
            return false;
        }
        if (isBlock != f.isBlock) {
            return false;
        }
        
        // Sub-fields are compared last, and only once name, value and block flag all match.
        return super.equals(obj);
    }
}
