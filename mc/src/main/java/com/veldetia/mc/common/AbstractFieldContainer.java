package com.veldetia.mc.common;

import com.veldetia.mc.node.Field;
import com.veldetia.mc.node.FieldContainer;
import com.veldetia.mc.node.FieldName;
import com.veldetia.mc.node.FieldValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Base implementation of user data container. Used by both, event records as
 * well as fields that can be arbitrarily nested with other fields.
 * 
 */
public abstract class AbstractFieldContainer implements FieldContainer {

	/**
	 * Both stay null until first needed, so a container that never gets fields allocates neither
	 * collection.
	 */
	private List<Field> fields = null;
	/**
	 * The name index holds either one field or a list per name, and is filled lazily by getField;
	 * it may lag behind the list but never replaces it.
	 */
	private SimpleMultiMap<String, Field> fieldsByName = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#addField(java.lang.String)
	 */
	public Field addField(String name) {
		return addField(FieldNameFactory.getName(name), FieldValue.NULL_VALUE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#addField(java.lang.String,
	 * java.lang.String)
	 */
	public Field addField(String name, String value) {
		if (name == null) {
			throw new IllegalArgumentException("Field name cannot be null");
		}

		// Null names are rejected here, while a null value is mapped through
		// FieldValue.fromNullable.
		return addField(FieldNameFactory.getName(name), FieldValue.fromNullable(value));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#addField(com.veldetia.mc.node.FieldName,
	 * java.lang.String)
	 */
	public Field addField(FieldName name, String value) {
		return addField(name, FieldValue.fromNullable(value));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#addField(com.veldetia.mc.node.FieldName,
	 * com.veldetia.mc.node.FieldValue)
	 */
	public Field addField(FieldName name, FieldValue value) {
		Field f = new FieldImpl(name, value);
		return add(f);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#addField(com.veldetia.mc.node.FieldName)
	 */
	public Field addField(FieldName name) {
		return addField(name, (String) null);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#add(com.veldetia.mc.node.Field)
	 */
	public Field add(Field field) {
		// The list is the authoritative store and keeps insertion order; the map is only a lookup
		// index over it.
		lazyFields().add(field);
		lazyFieldsByName().put(field.getName(), field);

		return field;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#getField(java.lang.String)
	 */
	public Field getField(String name) {
		// The map is tried first; on a miss the list is scanned and the hit is cached, which keeps
		// lookups correct for fields added through the list that getFields returns.
		Field field = getFieldFromMap(name);

		if (field == null) {
			field = getFieldFromList(name);

			if (field != null) {
				// Only the first match in list order is cached, so later duplicates under the same
				// name stay reachable only by scanning.
				lazyFieldsByName().put(name, field);
			}
		}

		return field;
	}

	private Field getFieldFromList(String name) {
		
		if (fields != null) {
			for (Field f : fields) {
				if (f.getName().equals(name)) {
					return f;
				}
			}
		}

		return null;
	}

	/**
	 * The multimap hands back either a single Field or a List of fields sharing the name, so the
	 * result is tested before the cast.
	 */
	@SuppressWarnings("unchecked") // the cast will succeed
	private Field getFieldFromMap(String name) {
		
		if (fieldsByName == null) {
			return null;
		}

		Object listOrField = fieldsByName.get(name);

		if (listOrField == null) {
			return null;

		} else if (listOrField instanceof List) {
			// With duplicate names, the earliest one put into the map is returned.
			return ((List<Field>) listOrField).get(0);

		} else {
			return (Field) listOrField;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#getField(com.veldetia.mc.node.FieldName)
	 */
	public Field getField(FieldName name) {
		return getField(name.asUtf8String());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#getField(java.lang.String, boolean)
	 */
	public Field getField(String name, boolean create) {
		// With create set, a missing field is added with a null value and returned, so the result
		// is never null in that case.
		Field f = getField(name);
		
		if (f == null && create) {
			return addField(name);
		}
		
		return f;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#getField(com.veldetia.mc.node.FieldName,
	 * boolean)
	 */
	public Field getField(FieldName name, boolean create) {
		Field f = getField(name);
		
		if (f == null && create) {
			return addField(name);
		}
		
		return f;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#getFields()
	 */
	public List<Field> getFields() {
		// This returns the live list rather than a copy, so changes made through it bypass the
		// name index.
		return lazyFields();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#removeField(java.lang.String)
	 */
	public void removeField(String name) {
		Field field = getField(name);
		
		if (field != null) {
			remove(field);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#removeField(com.veldetia.mc.node.FieldName)
	 */
	public void removeField(FieldName name) {
		removeField(name.asUtf8String());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#remove(com.veldetia.mc.node.Field)
	 */
	public void remove(Field field) {
		
		if (fieldsByName != null) {
			// The field is removed from the index first, by identity with its name, so other
			// fields of the same name stay indexed.
			fieldsByName.remove(field.getName(), field);
		}

		if (fields != null) {
			// List.remove uses equals, so it drops the first field equal to this one, which need
			// not be the same instance.
			fields.remove(field);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#removeAllFields(java.lang.String)
	 */
	public void removeAllFields(String name) {
		
		if (fieldsByName != null) {
			fieldsByName.removeAll(name);
		}

		if (fields != null) {
			// The iterator's remove is used so that matching entries can be dropped during the
			// scan without a ConcurrentModificationException.
			for (Iterator<Field> iterator = fields.iterator(); iterator.hasNext();) {
				Field field = iterator.next();
				
				if (field.getName().equals(name)) {
					iterator.remove();
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#removeAllFields(com.veldetia.mc.node.FieldName)
	 */
	public void removeAllFields(FieldName name) {
		removeAllFields(name.asUtf8String());
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#fieldCount()
	 */
	public int fieldCount() {
		return fields == null ? 0 : fields.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.veldetia.mc.node.FieldContainer#setFields(java.util.List)
	 */
	public void setFields(List<Field> fields) {
		// The list is adopted as given, not copied, and the name index is rebuilt from it, so a
		// field added later under a name already in the list stays behind the earlier one.
		this.fields = fields;

		if (fieldsByName != null) {
			fieldsByName.clear();
		}
		if (fields != null) {
			for (Field field : fields) {
				lazyFieldsByName().put(field.getName(), field);
			}
		}
	}

	private List<Field> lazyFields() {
		
		if (fields == null) {
			fields = new ArrayList<Field>();
		}
		
		return fields;
	}

	private SimpleMultiMap<String, Field> lazyFieldsByName() {
		
		if (fieldsByName == null) {
			fieldsByName = new SimpleMultiMap<String, Field>();
		}
		
		return fieldsByName;
	}

	/**
	 * A null list and an empty list compare as equal, so containers that were never touched equal
	 * emptied ones.
	 */
	private List<Field> fieldsForComparison() {
		return fields == null ? Collections.<Field> emptyList() : fields;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes the list that equals compares, so a null list and an empty one hash alike.
		result = prime * result + fieldsForComparison().hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		if (obj == null) {
			return false;
		}
		
		// The exact class must match, so a subclass never equals its parent type even with the
		// same fields.
		if (getClass() != obj.getClass()) {
			return false;
		}

		AbstractFieldContainer other = (AbstractFieldContainer) obj;

		return fieldsForComparison().equals(other.fieldsForComparison());
	}

}
