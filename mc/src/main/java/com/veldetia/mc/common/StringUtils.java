package com.veldetia.mc.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * String helpers for parameters and logging.
 */
public class StringUtils {

	/**
	 * All members are static; the private constructor keeps the class from being instantiated.
	 */
	private StringUtils() {
	}

	/**
	 * @return true when the string is neither null nor empty
	 */
	public static boolean hasLength(String str) {
		return str != null && !str.isEmpty();
	}

	/**
	 * @return true when the string holds at least one non-whitespace character
	 */
	public static boolean hasText(String str) {
		return str != null && !str.isBlank();
	}

	/**
	 * Joins the items' string forms with the separator; a null item is written as "null".
	 */
	public static String join(String separator, Object... items) {
		// With no items the result is "". A null items array throws NullPointerException.
		return Arrays.stream(items).map(String::valueOf).collect(Collectors.joining(separator));
	}

	/**
	 * @return the stack trace as printStackTrace prints it
	 */
	public static String stackTraceToString(Throwable t) {
		StringWriter sw = new StringWriter();
		// The PrintWriter flushes on each println, so sw is complete before it is read.
		t.printStackTrace(new PrintWriter(sw, true));
		return sw.toString();
	}
}
