package com.veldetia.mc.node.lookup;

/**
 * Used to obtain lookup tables.
 */
public interface LookupService {

    /**
     * The useCache flag decides whether a cached table may be returned.
     */
    LookupTable getTable(String tableName, boolean useCache) throws Exception;

    LookupTable getTable(String server, String tableName, boolean useCache) throws Exception;
}
