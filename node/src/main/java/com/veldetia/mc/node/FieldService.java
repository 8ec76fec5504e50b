package com.veldetia.mc.node;

/**
 * Creates new field instances.
 */
public interface FieldService {

	/**
	 * Creates a new field
	 * @param name field name utf8 string representation
	 * @return field instance
	 */
	public Field newField(String name);
	
	/**
	 * Creates a new field
	 * @param name field name
	 * @return field instance
	 */
	public Field newField(FieldName name);
	
	/**
	 * Creates a new field
	 * @param name field name utf8 string representation
	 * @param capacity initial capacity
	 * @return field instance
	 */
	public Field newField(String name, int capacity);
	
	/**
	 * Creates a new field
	 * @param name field name
	 * @param capacity initial capacity
	 * @return field instance
	 */
	public Field newField(FieldName name, int capacity);
}
