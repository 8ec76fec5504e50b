/*
 * Creates fields as FieldImpl instances; the overloads taking a count build the field by name
 * first, then give it an empty sub-field list with that initial capacity.
 */
package com.veldetia.mc.common;

import com.veldetia.mc.node.Field;
import com.veldetia.mc.node.FieldName;
import com.veldetia.mc.node.FieldService;

import java.util.ArrayList;

/**
 * Implements field creation. 
 *
 */
public abstract class AbstractFieldService implements FieldService {

	@Override
	public Field newField(String name) {
		return new FieldImpl(name);
	}
	
	@Override
	public Field newField(FieldName name) {
		return new FieldImpl(name);
	}
	
	@Override
	public Field newField(String name, int subFields) {
		Field field = newField(name);
        // An empty list alone leaves isBlock() false until a sub-field is added.
        field.setFields(new ArrayList<Field>(subFields));
        return field;
	}
	
	@Override
	public Field newField(FieldName name, int subFields) {
		Field field = newField(name);
        field.setFields(new ArrayList<Field>(subFields));
        return field;
	}
}
