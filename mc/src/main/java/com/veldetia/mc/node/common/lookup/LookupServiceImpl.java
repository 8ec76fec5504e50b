/*
 * Wraps the native lookup client. init loads the lookup_java library and initializes the client,
 * getTable turns a server and table name into a native handle wrapped in a LookupTableImpl, and
 * reloadAll reloads each registered table that is marked for auto-reload. Every native call here
 * goes through one static ReentrantLock, which is also handed to each table, so calls from all
 * services and tables are serialized. getTable and reloadAll rely on the client that init
 * initializes.
 */
package com.veldetia.mc.node.common.lookup;

import com.veldetia.eventlink.lookup.Lookup;
import com.veldetia.mc.node.lookup.LookupService;
import com.veldetia.mc.node.lookup.LookupTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Logger;

public class LookupServiceImpl implements LookupService {

	private static Logger logger = Logger.getLogger(LookupServiceImpl.class.getName());
	/**
	 * The lock is static, so all instances share it. Being reentrant, it lets reloadAll hold it
	 * while each table's reload locks it again.
	 */
	private static final ReentrantLock lookupLock = new ReentrantLock();
	/**
	 * Every table handed out is kept here for reloadAll; requesting the same table twice adds two
	 * entries, and each one gets reloaded.
	 */
	private List<LookupTableImpl> tables = Collections.synchronizedList(new ArrayList<LookupTableImpl>());
	private String serverName;

	public LookupServiceImpl() {
	}

	public LookupServiceImpl(String serverName) {
		this.serverName = serverName;
	}

	public void init() throws Exception {
		try {
			System.loadLibrary("lookup_java");
		} catch (UnsatisfiedLinkError e) {
			logger.severe("Could not load 'lookup_java' library: " + e);
			// The error is rethrown after logging, so init stops before ls_initialize is called.
			throw e;
		}
		lookupLock.lock();
		try {
			int ret = Lookup.ls_initialize();
			if (ret != 0) {
				throw new Exception("Unable to initialize lookup. Return code: " + ret);
			} else {
				logger.info("Lookup client initialized succesfully");
			}
		} finally {
			lookupLock.unlock();
		}
	}

	public LookupTable getTable(String tableName, boolean autoReload) throws Exception {
		// This overload needs the server name given to the constructor; after the no-arg
		// constructor only the three-argument getTable works.
		if (serverName == null) {
			throw new IllegalArgumentException("Server name has not been defined.");
		}
		return getTable(serverName, tableName, autoReload);
	}

	public LookupTable getTable(String serverName, String tableName, boolean autoReload) throws Exception {
		lookupLock.lock();
		try {
			int handle = Lookup.ls_lookup_get_table(serverName, tableName);
			// A handle of -1 becomes a LookupTableNotFoundException carrying that code.
			if (handle == -1) {
				throw new LookupTableNotFoundException(tableName, serverName, handle);
			} else {
				logger.info("Got handle to lookup table [server=" + serverName + ", table=" + tableName + "]");
				LookupTableImpl table = new LookupTableImpl(lookupLock, handle, serverName, tableName, autoReload);
				tables.add(table);
				return table;
			}
		} finally {
			lookupLock.unlock();
		}
	}

	public void reloadAll() throws Exception {
		lookupLock.lock();
		try {
			// getTable also holds lookupLock when it adds, so no table is added while this loop
			// runs. A reload that throws leaves the remaining tables unreloaded.
			for (LookupTableImpl table : tables) {
				if (table.isAutoReload()) {
					logger.info("Reloading lookup table: " + table.getName());
					table.reload();
				} else {
					logger.info("Skipping reload for lookup table: " + table.getName());
				}
			}
		} finally {
			lookupLock.unlock();
		}
	}
}
