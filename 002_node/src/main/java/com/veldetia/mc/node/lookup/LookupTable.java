package com.veldetia.mc.node.lookup;

import java.util.List;

/**
 * Lookup operations on an external table.
 */
public interface LookupTable {

    /**
     * Tells whether the table reloads without an explicit reload call.
     */
    boolean isAutoReload();

    void reload() throws Exception;

    String getName();

    /**
     * Paired with getTable(server, tableName, useCache) when a server is named.
     */
    String getServerName();

    /**
     * Performs a lookup returning key and return values.
     *
     * @param mode            the first lookup setting
     * @param parallelism     the second lookup setting
     * @param bulkSize        the third lookup setting
     * @param parameterValues lookup search criteria
     * @return the matching items
     * @throws Exception if the lookup fails
     */
    List<NormalLookupResultItem> lookup(int mode, int parallelism, int bulkSize, String... parameterValues) throws Exception;

    /**
     * Performs a lookup returning only the return values.
     *
     * @param mode            the first lookup setting
     * @param parallelism     the second lookup setting
     * @param parameterValues lookup search criteria
     * @return lookup result
     * @throws Exception if the lookup fails
     */
    List<LookupResultItem> lookupCompact(int mode, int parallelism, String... parameterValues) throws Exception;
}
