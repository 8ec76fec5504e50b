/*
 * Checked exception that Injector throws, with the underlying cause, when reflectively setting an
 * annotated field fails.
 */
package com.veldetia.mc.common;

public class InjectorException extends Exception {

    public InjectorException() {
        super();
    }

    public InjectorException(String msg) {
        super(msg);
    }

    public InjectorException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
