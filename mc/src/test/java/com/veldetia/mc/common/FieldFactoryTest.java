/*
 * Both factories hand back one shared instance for equal content, whether given as bytes or as a
 * string. Empty or null input maps to the NULL_VALUE constants.
 */
package com.veldetia.mc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.veldetia.mc.node.FieldName;
import com.veldetia.mc.node.FieldValue;

public class FieldFactoryTest {

	@Test
	public void equalContentGivesOneCachedInstance() {
		FieldName name = FieldNameFactory.getName("caller".getBytes(StandardCharsets.UTF_8));
		assertSame(name, FieldNameFactory.getName("caller".getBytes(StandardCharsets.UTF_8)));
		assertEquals(FieldNameFactory.getName("caller"), name);

		FieldValue value = FieldValueFactory.getValue("42".getBytes(StandardCharsets.UTF_8));
		assertSame(value, FieldValueFactory.getValue("42".getBytes(StandardCharsets.UTF_8)));
		assertSame(FieldValueFactory.getValue("42"), FieldValueFactory.getValue("42"));

		// An empty array gives the shared constant rather than a cached name.
		assertSame(FieldName.NULL_VALUE, FieldNameFactory.getName(new byte[0]));
		assertSame(FieldValue.NULL_VALUE, FieldValueFactory.getValue(""));
		assertSame(FieldValue.NULL_VALUE, FieldValueFactory.getValue((byte[]) null));
	}
}
