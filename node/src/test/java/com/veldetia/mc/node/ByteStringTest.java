/*
 * Tests that FieldName and FieldValue built from UTF-8 bytes or from the same string are equal,
 * with equal hash codes, and that length counts bytes. FieldName refuses a '.' or a zero byte, and
 * FieldValue refuses a zero byte. Each refusal is an IllegalArgumentException whose message ends
 * with the hex of the input.
 */
package com.veldetia.mc.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ByteStringTest {

	@Test
	public void namesAndValuesFromBytesAndStringsAreEqual() {
		byte[] bytes = "näme".getBytes(StandardCharsets.UTF_8);
		FieldName fromBytes = new FieldName(bytes);
		FieldName fromString = new FieldName("näme");
		assertEquals(fromString, fromBytes);
		assertEquals(fromString.hashCode(), fromBytes.hashCode());
		assertEquals("näme", fromBytes.asUtf8String());
		// "näme" is 5 bytes in UTF-8 because ä takes two, though it has four characters.
		assertEquals(5, fromString.getLength());

		// Unlike FieldName, a FieldValue may hold '.'.
		assertEquals(new FieldValue("a.b"), new FieldValue("a.b".getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void forbiddenBytesAreRefusedWithHex() {
		try {
			new FieldName("a.b");
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("612e62"));
		}
		try {
			new FieldName(new byte[] { 'a', 0 });
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("6100"));
		}
		try {
			new FieldValue(new byte[] { 0, 'b' });
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage(), e.getMessage().endsWith("0062"));
		}
	}
}
