/*
 * Callback whose timer method may throw any checked exception.
 */
package com.veldetia.mc.node;

public interface TimerObserver {

	public void timer() throws Exception;
}
