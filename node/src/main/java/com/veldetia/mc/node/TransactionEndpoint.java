/*
 * Transaction participant with commit, rollback and shutdown hooks that is handed a manager.
 */
package com.veldetia.mc.node;

public interface TransactionEndpoint extends TransactionAware, LifecycleAware {
    void setTransactionManager(TransactionManager transactionMgr);
}
