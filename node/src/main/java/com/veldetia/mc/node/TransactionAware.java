package com.veldetia.mc.node;

/**
 * Receives commit or rollback for transactions it took part in. The rollback code can be one of
 * the TransactionRollbackReason values.
 */
public interface TransactionAware {
	
	/**
	 * Commits the transaction.
	 * @param transctx {@link TransactionContext} instance 
	 * @throws Exception 
	 */
    public void commit(TransactionContext transctx) throws Exception;

    /**
     * Rolls back the transaction.
     * @param transctx {@link TransactionContext} instance 
     * @param code error code
     * @param message error message
     * @throws Exception 
     */
    public void rollback(TransactionContext transctx, int code, String message) throws Exception;


}
