package com.veldetia.mc.node;

public interface LifecycleAware
{	
	/**
	 * Called during shutdown before container is interrupted
	 * @throws Exception
	 */
    void prepareShutdown() throws Exception;
}
