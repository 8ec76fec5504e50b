package com.veldetia.mc.node;

import com.veldetia.mc.node.audit.DistributorAuditService;

/**
 * Distributes binary input and reports through a distributor audit service.
 */
public interface Distributor
    extends Application, BinaryInputProcessor {

    /**
     * Audit service. Method called by library on initialization.
     * @param service distributor audit service.
     */
    public void setService(DistributorAuditService service);

}
