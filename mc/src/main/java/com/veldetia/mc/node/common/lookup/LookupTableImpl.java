/*
 * Holds one native lookup table handle and runs searches against it. lookup and lookupCompact join
 * their arguments into one search clause, start a native search on the handle, then read values
 * from the current match and step to the next until no match remains or maxResults items are
 * collected. reload asks the native side for a fresh handle. The value and next calls take no
 * handle, so each method keeps the shared lock for the whole sequence.
 */
package com.veldetia.mc.node.common.lookup;

import com.veldetia.eventlink.lookup.Lookup;
import com.veldetia.mc.node.lookup.LookupResultItem;
import com.veldetia.mc.node.lookup.LookupTable;
import com.veldetia.mc.node.lookup.NormalLookupResultItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class LookupTableImpl implements LookupTable {

	/**
	 * The lock is shared with the service and with every other table, not owned by this one.
	 */
	private final ReentrantLock lookupLock;
	/**
	 * Volatile, so a handle replaced by reload is visible to getHandle callers that do not take
	 * the lock.
	 */
	private volatile int handle;
	private volatile String name;
	private volatile String serverName;
	private volatile boolean autoReload;

	public LookupTableImpl(ReentrantLock lookupLock, int handle, String serverName, String name, boolean autoReload) {
		this.lookupLock = lookupLock;
		this.handle = handle;
		this.serverName = serverName;
		this.name = name;
		this.autoReload = autoReload;
	}

	public int getHandle() {
		return handle;
	}

	public void setHandle(int handle) {
		this.handle = handle;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public List<NormalLookupResultItem> lookup(int columns, int keyColumns, int maxResults, String... args) throws Exception {
		lookupLock.lock();
		try {
			// Arguments are joined with commas, e.g. "a" and "b" give "a,b"; no arguments give an
			// empty clause.
			String searchClause = "";
			int i = 0;
			for (String arg : args) {
				if (i > 0) {
					searchClause += ",";
				}
				searchClause += arg;
				i++;
			}
			List<NormalLookupResultItem> retVal = new ArrayList<NormalLookupResultItem>();
			int k = 0;
			Lookup.ls_lookup_first(handle, searchClause);
			for (; Lookup.get_ls_match_length() > 0; k++) {
				NormalLookupResultItem item = new NormalLookupResultItem();
				// Return values are read with indexes 1 to columns.
				for (int j = 1; j <= columns; j++) {
					item.getReturnValues().add(Lookup.ls_lookup_value(j));
				}
				// Key values use indexes from 1 - keyColumns up to 0, e.g. keyColumns 2 reads -1
				// and 0, and keyColumns 0 reads none.
				for (int j = 1 - keyColumns; j <= 0; j++) {
					item.getKeyValues().add(Lookup.ls_lookup_value(j));
				}
				retVal.add(item);
				// The check runs after an item is added, so a maxResults of 0 or less still
				// returns the first match.
				if (k + 1 >= maxResults) {
					break;
				}
				Lookup.ls_lookup_next();
			}
			return retVal;
		} finally {
			lookupLock.unlock();
		}
	}

	public boolean isAutoReload() {
		return autoReload;
	}

	public void reload() throws Exception {
		lookupLock.lock();
		try {
			// The handle is replaced only after the check, so a failed reload keeps the valid one.
			int newHandle = Lookup.ls_reload_table(handle);
			if (newHandle < 0) {
				throw new Exception("Unable to reload table: serverName=" + getServerName() + ", name=" + getName());
			}
			handle = newHandle;
		} finally {
			lookupLock.unlock();
		}
	}

	public List<LookupResultItem> lookupCompact(int columns, int maxResults, String... args) throws Exception {
		lookupLock.lock();
		try {
			String searchClause = "";
			int i = 0;
			for (String arg : args) {
				if (i > 0) {
					searchClause += ",";
				}
				searchClause += arg;
				i++;
			}
			List<LookupResultItem> retVal = new ArrayList<LookupResultItem>();

			int k = 0;
			// The compact search returns 1 while a match is current, and ls_ct_lookup_next signals
			// the following match the same way.
			int found = Lookup.ls_ct_lookup(handle, searchClause);
			for (; found == 1; k++) {
				LookupResultItem item = new LookupResultItem();
				// Compact values use zero-based indexes 0 to columns - 1, and no key values are
				// collected.
				for (int j = 0; j < columns; j++) {
					item.getReturnValues().add(Lookup.ls_ct_value(j));
				}
				retVal.add(item);
				if (k + 1 >= maxResults) {
					break;
				}
				found = Lookup.ls_ct_lookup_next();
			}
			return retVal;
		} finally {
			lookupLock.unlock();
		}
	}
}
