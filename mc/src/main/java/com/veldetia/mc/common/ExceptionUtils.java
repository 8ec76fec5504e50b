package com.veldetia.mc.common;

public class ExceptionUtils {

	/**
	 * Re-throws an exception if it is of given class or runtime wrapper for otherwise.
	 * @param t
	 * @param exClass
	 * @throws T
	 */
	@SuppressWarnings("unchecked")
	public static<T extends Throwable> void rethrow(Throwable t, Class<T> exClass) throws T{
		// A subclass of exClass is rethrown as it is; any other throwable, checked ones included,
		// is wrapped in a RuntimeException.
		if(exClass.isAssignableFrom(t.getClass()))
			throw exClass.cast(t);
		else
			throw new RuntimeException(t);
	}
}
