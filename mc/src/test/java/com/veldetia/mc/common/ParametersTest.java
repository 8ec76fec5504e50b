/*
 * Checks the typed getters of a Properties-backed Parameters and the lookup order of
 * DelegatingParameters.
 */
package com.veldetia.mc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Properties;

import org.junit.Test;

import com.veldetia.mc.node.Parameters;

public class ParametersTest {

	/**
	 * Takes alternating keys and values. An odd number of arguments runs past the array end and
	 * throws.
	 */
	private static Parameters params(String... keysAndValues) {
		Properties props = new Properties();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			props.setProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return new PropertyParameters(props);
	}

	@Test
	public void typedGettersTreatEmptyAsAbsent() {
		Parameters p = params("port", "8080", "debug", "TRUE", "empty", "", "flag", "yes");
		assertEquals(Integer.valueOf(8080), p.getIntParameter("port"));
		assertEquals(7, p.getIntParameter("missing", 7));
		assertTrue(p.getBoolParameter("debug"));
		// "yes" is not read as true, so false comes back and the default of true is not used.
		assertFalse(p.getBoolParameter("flag", true));
		// Typed getters treat an empty value as absent, giving null or the default. getParameter
		// still returns "" and hasParameter reports the key present.
		assertNull(p.getIntParameter("empty"));
		assertEquals(3, p.getIntParameter("empty", 3));
		assertTrue(p.getBoolParameter("empty", true));
		assertEquals("", p.getParameter("empty", "d"));
		assertTrue(p.hasParameter("empty"));
		assertEquals("d", p.getParameter("missing", "d"));
		assertFalse(EmptyParameters.EMPTY.hasParameter("port"));
	}

	@Test
	public void delegateComesFirstAndDefaultsOnlyOnNull() {
		// The first Parameters answers whenever it returns non-null, even an empty string. The
		// second is asked only for keys the first lacks, and the default only when both lack the
		// key.
		Parameters p = new DelegatingParameters(params("name", "", "size", "1"),
				params("name", "default", "size", "2", "extra", "e", "on", "true", "count", "5"));
		assertEquals("", p.getParameter("name"));
		assertEquals(Integer.valueOf(1), p.getIntParameter("size"));
		assertEquals("e", p.getParameter("extra", "x"));
		assertEquals("x", p.getParameter("none", "x"));
		assertEquals(5, p.getIntParameter("count", 9));
		assertEquals(9, p.getIntParameter("none", 9));
		assertTrue(p.getBoolParameter("on"));
		assertTrue(p.hasParameter("extra"));
		assertFalse(p.hasParameter("none"));
	}
}
