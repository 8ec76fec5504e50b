package com.veldetia.mc.node;

import java.util.List;

/**
 * Ordered list of fields where names may repeat; lookups and single removals act on the first
 * match.
 */
public interface FieldContainer {
	
	/**
	 * Returns fields contained in the container
	 * @return fields of the container
	 */
	public List<Field> getFields();

	/**
	 * Returns first field in container matching given field name utf8 string representation
	 * @param name field name utf8 string representation
	 * @return field
	 */
	public Field getField(String name);
	
	/**
	 * Returns first field in container matching given field name
	 * @param name field name
	 * @return field
	 */
	public Field getField(FieldName name);

	/**
	 * Returns first field in container matching given field name utf8 string representation.
	 * @param name field name utf8 string representation
	 * @return field
	 */
	public Field getField(String name, boolean notNull);
	
	/**
	 * Returns first field in container matching given field name
	 * @param name field name
	 * @return field
	 */
	public Field getField(FieldName name, boolean notNull);
	
	/**
	 * Adds a field with given name utf8 string representation in record
	 * @param name field name utf8 string representation
	 * @return created field 
	 */
	public Field addField(String name);
	
	/**
	 * Adds a field with given name in record
	 * @param name field name
	 * @return created field 
	 */
	public Field addField(FieldName name);

	/**
	 * Adds a field with given name utf8 string representation and value utf8 string representation in record
	 * @param name field name utf8 string representation
	 * @param value field value utf8 string representation 
	 * @return created field
	 */
	public Field addField(String name, String value);

	/**
	 * Adds a field with given name and value utf8 string representation in record
	 * @param name field name
	 * @param value field value utf8 string representation
	 * @return created field
	 */
	public Field addField(FieldName name, String value);
	
	/**
	 * Adds a field with given name and value in record
	 * @param name field name
	 * @param value field value
	 * @return created field
	 */
	public Field addField(FieldName name, FieldValue value);

	/**
	 * Adds a field to record
	 * @param field field instance
	 * @return created field
	 */
	public Field add(Field field);
	
	/**
	 * Replaces fields of the container
	 * @param field value field list
	 */
	public void setFields(List<Field> field);
	
	/**
	 * Removes first field matching given name utf8 string representation from the container
	 * @param name field name utf8 string representation
	 */
	public void removeField(String name);
	
	/**
	 * Removes first field matching given name from the container
	 * @param name field name
	 */
	public void removeField(FieldName name);
	
	/**
	 * Removes all fields matching given name utf8 string representation from the container
	 * @param name field name utf8 string representation
	 */
	public void removeAllFields(String name);
	
	/**
	 * Removes all fields matching given name from the container
	 * @param name field name
	 */
	public void removeAllFields(FieldName name);

	/**
	 * Removes a field from the container
	 * @param field value
	 */
	public void remove(Field field);
	
}
