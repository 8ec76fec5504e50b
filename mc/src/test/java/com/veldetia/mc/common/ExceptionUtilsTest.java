/*
 * rethrow throws the exception itself when it is an instance of the given class. Otherwise it
 * throws a RuntimeException whose cause is the original.
 */
package com.veldetia.mc.common;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.junit.Test;

public class ExceptionUtilsTest {

	@Test
	public void rethrowsAsGivenClassOrWrapped() {
		FileNotFoundException notFound = new FileNotFoundException("x");
		try {
			ExceptionUtils.rethrow(notFound, IOException.class);
			fail();
		} catch (IOException e) {
			assertSame(notFound, e);
		}
		try {
			ExceptionUtils.rethrow(notFound, IllegalStateException.class);
			fail();
		} catch (RuntimeException e) {
			assertSame(notFound, e.getCause());
		}
	}
}
