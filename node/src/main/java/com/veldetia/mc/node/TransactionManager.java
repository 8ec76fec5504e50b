package com.veldetia.mc.node;

/**
 * Starts transactions, closes them by commit or rollback, and binds applications to them through a
 * grouping key. Each context should end with exactly one commit or rollback; the key links later
 * events to the same transaction.
 */
public interface TransactionManager {
    
	/**
	 * Starts new transaction.
	 * @param transactionTimeout time to wait before canceling the transaction.
	 * @return {@link TransactionContext} associated with returned transaction.
	 */
    public TransactionContext beginTransaction(long transactionTimeout);

	/**
	 * Starts new transaction originated from the given endpoint.
	 * @param endpoint the object to track whether transaction was originated from it.
	 * @param transactionTimeout time to wait before canceling the transaction.
	 * @return {@link TransactionContext} associated with returned transaction.
	 */
    public TransactionContext beginTransaction(TransactionEndpoint endpoint, long transactionTimeout);
    
    /**
     * Marks {@link TransactionContext} committed and to be closed.
     * @param transCtx {@link TransactionContext} to be closed.
     */
    public void commitTransaction(TransactionContext transCtx);
    
    /**
     * Marks {@link TransactionContext} rolled back and to be closed.
     * @param transCtx {@link TransactionContext} to be closed.
     * @param message details about reason transaction was not commited.
     */
    public void rollbackTransaction(TransactionContext transCtx, String message);

    /**
     * Marks {@link TransactionContext} rolled back and to be closed.
     * @param context {@link TransactionContext} to be closed.
     * @param code details about reason transaction was not commited.
     * @param message details about reason transaction was not commited.
     */
	public void rollbackTransaction(TransactionContext context, int code, String message);

    /**
     * Relates the application to the domain object within the given transaction.
     * @param endpoint application
     * @param trans {@link TransactionContext}
     * @param groupByKey event instance or any related object.
     */
    public void associate(Application endpoint, TransactionContext trans, Object groupByKey);

    /**
     * Removes the relation between the application and the domain object. 
     * @param app application
     * @param trans {@link TransactionContext}
     * @param groupByKey event instance or any related object.
     */
    void removeAssociation(Application app, TransactionContext trans, Object groupByKey);

    /**
     * Returns the transaction context associated with the application and the domain object.
     * @param ta application
     * @param groupByKey event instance or any related object.
     * @return {@link TransactionContext}
     */
    TransactionContext rebind(Application ta, Object groupByKey);
    
    /**
     * @param timeout how long to wait in milliseconds for transactions to close.
     */
    public void waitTransactionsToClose(int timeout);
}
