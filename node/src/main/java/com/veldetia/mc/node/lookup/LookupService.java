package com.veldetia.mc.node.lookup;

/**
 * Used to obtain lookup tables.
 */
public interface LookupService {

    /**
     * The autoReload flag marks the table for reloading by a reload of all tables.
     */
    LookupTable getTable(String tableName, boolean autoReload) throws Exception;

    LookupTable getTable(String server, String tableName, boolean autoReload) throws Exception;
}
