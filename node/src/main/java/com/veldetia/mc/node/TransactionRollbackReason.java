/*
 * Distinct negative int codes for rollback calls that take a code.
 */
package com.veldetia.mc.node;

public class TransactionRollbackReason {
    
    public static final int UNDEFINED = -1;
    public static final int NODE_ERROR = -2;
    public static final int TIMEOUT = -3;
    
}
