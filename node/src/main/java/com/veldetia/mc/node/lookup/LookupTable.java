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
     * Paired with getTable(server, tableName, autoReload) when a server is named.
     */
    String getServerName();

    /**
     * Performs a lookup returning key and return values.
     *
     * @param columns         number of return columns to read
     * @param keyColumns      number of key columns to read
     * @param maxResults      most rows to return
     * @param parameterValues lookup search criteria
     * @return the matching items
     * @throws Exception if the lookup fails
     */
    List<NormalLookupResultItem> lookup(int columns, int keyColumns, int maxResults, String... parameterValues) throws Exception;

    /**
     * Performs a lookup returning only the return values.
     *
     * @param columns         number of return columns to read
     * @param maxResults      most rows to return
     * @param parameterValues lookup search criteria
     * @return lookup result
     * @throws Exception if the lookup fails
     */
    List<LookupResultItem> lookupCompact(int columns, int maxResults, String... parameterValues) throws Exception;
}
