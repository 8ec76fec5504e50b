package com.veldetia.mc.node;

public interface TransactionContext {
	
	/**
	 * Attachments in different scopes never collide, even under the same key.
	 */
	public static enum AttachmentScope { NODE, STREAM, SYSTEM }

	public TransactionId getId();
	
	/**
	 * Attach object to the transaction context. Different {@link AttachmentScope} - attachments are separated.
	 * @param scope {@link AttachmentScope}
	 * @param key unique key
	 * @param value Arbitrary object
	 */
	public void addAttachment(AttachmentScope scope, String key, Object value);
	
	/**
	 * Retrieve object attached to the transaction context. Different {@link AttachmentScope} - attachments are separated.
	 * @param scope {@link AttachmentScope}
	 * @param key unique key
	 * @return value the attached object
	 */
	public Object getAttachment(AttachmentScope scope, String key);

    /**
     * True when this transaction was begun through the given endpoint.
     */
    public boolean isOriginatedFrom(TransactionEndpoint transactionEndpoint);
    
    public boolean isClosed();

}
