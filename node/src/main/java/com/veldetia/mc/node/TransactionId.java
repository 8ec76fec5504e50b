/*
 * Transaction identifier, ordered through Comparable, that exposes its string form.
 */
package com.veldetia.mc.node;

public interface TransactionId extends Comparable<TransactionId> {

	public String getId();
	
}
