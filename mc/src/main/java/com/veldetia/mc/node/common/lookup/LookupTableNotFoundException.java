/*
 * Permanent failure raised when the native lookup client gives no handle for a server and table.
 * It keeps the table name, the server name and the returned code, and its message includes all
 * three.
 */
package com.veldetia.mc.node.common.lookup;

import com.veldetia.mc.node.PermanentException;

public class LookupTableNotFoundException extends PermanentException {

	/**
	 * The native return code, which is -1 when thrown by LookupServiceImpl.getTable.
	 */
	private final int handle;
	private final String serverName;
	private final String tableName;

	public LookupTableNotFoundException(String tableName, String serverName, int handle) {
		super("Unable to get lookup table handle [server=" + serverName + ", table=" + tableName + "]. Return code: " + handle);
		this.tableName = tableName;
		this.serverName = serverName;
		this.handle = handle;
	}

	public int getHandle() {
		return handle;
	}

	public String getTableName() {
		return tableName;
	}

	public String getServerName() {
		return serverName;
	}
}
