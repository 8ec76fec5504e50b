package com.veldetia.mc.node.lookup;

/**
 * The interface has to be implemented by those who use the lookup service.
 */
public interface LookupServiceUser {

    /**
     * Called to hand the lookup service to the implementing node.
     */
    void setLookupService(LookupService lookupService);
}
