/*
 * Stand-in for the platform's native lookup client, which is not part of this library. It holds
 * only the static members that LookupServiceImpl and LookupTableImpl call, and does the lookups
 * itself on table files: table T of server S is <lookup.dir>/S/T.csv, one row a line, values
 * separated by commas, key columns first.
 */
package com.veldetia.eventlink.lookup;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Lookup {

	private static final Map<Integer, File> tableFiles = new HashMap<Integer, File>();
	private static final Map<Integer, List<String[]>> tableRows = new HashMap<Integer, List<String[]>>();
	private static int lastHandle = 0;

	/** Rows matching the last search, the current one and the number of keys searched with. */
	private static List<String[]> matches = new ArrayList<String[]>();
	private static int current = 0;
	private static int keyCount = 0;

	/**
	 * @return 0 when the system property lookup.dir names a folder, else 1
	 */
	public static int ls_initialize() {
		String dir = System.getProperty("lookup.dir");
		return dir != null && new File(dir).isDirectory() ? 0 : 1;
	}

	/**
	 * Loads the table file and returns a new handle to it, or -1 when there is no such file.
	 */
	public static int ls_lookup_get_table(String server, String table) {
		File file = new File(new File(System.getProperty("lookup.dir", "."), server), table + ".csv");
		List<String[]> rows = readRows(file);
		if (rows == null) {
			return -1;
		}
		int handle = ++lastHandle;
		tableFiles.put(handle, file);
		tableRows.put(handle, rows);
		return handle;
	}

	/**
	 * Reads the table file again; returns the handle, or -2 when the handle or the file is gone.
	 */
	public static int ls_reload_table(int handle) {
		File file = tableFiles.get(handle);
		List<String[]> rows = file == null ? null : readRows(file);
		if (rows == null) {
			return -2;
		}
		tableRows.put(handle, rows);
		return handle;
	}

	public static int ls_lookup_first(int handle, String searchClause) {
		return search(handle, searchClause);
	}

	public static int ls_lookup_next() {
		current++;
		return get_ls_match_length() > 0 ? 1 : 0;
	}

	/**
	 * @return the number of values in the current row, 0 when there is no current match
	 */
	public static int get_ls_match_length() {
		return current < matches.size() ? matches.get(current).length : 0;
	}

	/**
	 * Value j of the current row: j = 1 - keys ... 0 are the keys, 1, 2, ... the values after them.
	 */
	public static String ls_lookup_value(int j) {
		return matches.get(current)[keyCount - 1 + j];
	}

	/**
	 * @return 1 when the compact table has a matching row, else 0
	 */
	public static int ls_ct_lookup(int handle, String searchClause) {
		return search(handle, searchClause);
	}

	public static int ls_ct_lookup_next() {
		return ls_lookup_next();
	}

	/**
	 * Value j of the current row after its keys, counted from 0.
	 */
	public static String ls_ct_value(int j) {
		return matches.get(current)[keyCount + j];
	}

	private static int search(int handle, String searchClause) {
		String[] keys = searchClause.split(",", -1);
		List<String[]> found = new ArrayList<String[]>();
		List<String[]> rows = tableRows.get(handle);
		if (rows != null) {
			for (String[] row : rows) {
				if (row.length >= keys.length && Arrays.equals(row, 0, keys.length, keys, 0, keys.length)) {
					found.add(row);
				}
			}
		}
		matches = found;
		current = 0;
		keyCount = keys.length;
		return found.isEmpty() ? 0 : 1;
	}

	private static List<String[]> readRows(File file) {
		try {
			List<String[]> rows = new ArrayList<String[]>();
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
				if (!line.isEmpty()) {
					rows.add(line.split(",", -1));
				}
			}
			return rows;
		} catch (IOException e) {
			return null;
		}
	}
}
