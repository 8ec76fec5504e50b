package com.veldetia.mc.node;

/**
 * Named field that can itself contain fields when marked as a block.
 */
public interface Field extends FieldContainer {
	
	/**
	 * Returns field name
	 * @return name of the field
	 */
	public String getName();
	
	/**
	 * Returns field name
	 * @return name of the field
	 */
	public FieldName getFieldName();

	/**
	 * Sets a new field name utf8 string representation.
	 * @param name field name setter utf8 string representation
	 * @see ByteString
	 */
	public void setName(String name);
	
	/**
	 * Sets field name.
	 * @param name field name setter
	 * @see ByteString
	 */
	public void setName(FieldName name);
	
	/**
	 * Returns field value as utf8 string representation
	 * @return value of the field
	 */
	public String getValue();
	
	/**
	 * Returns field value
	 * @return value of the field
	 */
	public FieldValue getFieldValue();
	
	/**
	 * Sets a new field value utf8 string representation.
	 * @param value field value setter utf8 string representation
	 * @see ByteString
	 */
	public void setValue(String value);
	
	/**
	 * Sets field value.
	 * @param value field value setter
	 * @see ByteString
	 */
	public void setFieldValue(FieldValue value);
	
	/**
	 * Returns true when field contains block.
	 * @return true when field contains block.
	 */
	public boolean isBlock();
	
	/**
	 * Marks field to contain block.
	 */
	public void markAsBlock();
	
	/**
	 * Returns deep copy of the field instance.
	 * @return deep copy of the field instance.
	 */
	public Field copy();
	
}
