/*
 * Tests LookupServiceImpl and the LookupTable objects it returns against table files in a
 * temporary folder. The lookup client reads each table as lookup.dir/server/table.csv, one
 * comma-separated row per line with key columns first. One test covers plain and compact lookups,
 * the refusal of an unknown table, and which tables follow reloadAll. The other covers a failing
 * init, a service without a server name, and reloading a deleted file.
 */
package com.veldetia.mc.node.common.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.veldetia.mc.node.lookup.LookupResultItem;
import com.veldetia.mc.node.lookup.LookupTable;
import com.veldetia.mc.node.lookup.NormalLookupResultItem;

public class LookupServiceImplTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void looksUpReloadsAndRefusesUnknownTables() throws Exception {
		File server = folder.newFolder("srv");
		File table = new File(server, "rates.csv");
		Files.writeString(table.toPath(), "FI,home,0.10\nFI,roam,0.50\nSE,home,0.20\n");
		// Must be set before init, which checks that the property names an existing folder.
		System.setProperty("lookup.dir", folder.getRoot().getPath());

		LookupServiceImpl service = new LookupServiceImpl("srv");
		service.init();
		LookupTable rates = service.getTable("rates", true);

		// Rows come back in file order with the key column split from the return values; lowering
		// the third argument to 1, as in the next check, keeps only the first row.
		List<NormalLookupResultItem> rows = rates.lookup(2, 1, 10, "FI");
		assertEquals(2, rows.size());
		assertEquals(Arrays.asList("FI"), rows.get(0).getKeyValues());
		assertEquals(Arrays.asList("home", "0.10"), rows.get(0).getReturnValues());
		assertEquals(Arrays.asList("roam", "0.50"), rows.get(1).getReturnValues());
		assertEquals(1, rates.lookup(2, 1, 1, "FI").size());

		// Both key columns are given here, so only the rate is left as a return value.
		List<LookupResultItem> compact = rates.lookupCompact(1, 10, "SE", "home");
		assertEquals(1, compact.size());
		assertEquals(Arrays.asList("0.20"), compact.get(0).getReturnValues());
		// An unmatched key yields an empty list rather than an exception.
		assertTrue(rates.lookupCompact(1, 10, "NO").isEmpty());

		try {
			service.getTable("srv", "missing", false);
			fail();
		} catch (LookupTableNotFoundException e) {
			assertEquals("missing", e.getTableName());
		}

		// Fetched with false before the file changes, unlike rates.
		LookupTable fixed = service.getTable("srv", "rates", false);
		Files.writeString(table.toPath(), "NO,home,0.30\n");
		// reloadAll rereads the file for rates, so NO appears and FI is gone, while fixed still
		// gives both old FI rows.
		service.reloadAll();
		assertEquals(Arrays.asList("home", "0.30"), rates.lookup(2, 1, 10, "NO").get(0).getReturnValues());
		assertTrue(rates.lookup(2, 1, 10, "FI").isEmpty());
		assertEquals(2, fixed.lookup(2, 1, 10, "FI").size());
	}

	@Test
	public void failuresAreReported() throws Exception {
		// A missing folder makes init fail with a message starting "Unable to initialize lookup".
		System.setProperty("lookup.dir", new File(folder.getRoot(), "none").getPath());
		try {
			new LookupServiceImpl().init();
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Unable to initialize lookup"));
		}
		// The no-argument constructor sets no server, so fetching by table name alone is refused.
		try {
			new LookupServiceImpl().getTable("rates", true);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Server name has not been defined.", e.getMessage());
		}

		File table = new File(folder.newFolder("srv"), "gone.csv");
		Files.writeString(table.toPath(), "a,b\n");
		System.setProperty("lookup.dir", folder.getRoot().getPath());
		LookupTable gone = new LookupServiceImpl("srv").getTable("gone", true);
		assertTrue(table.delete());
		try {
			gone.reload();
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Unable to reload table"));
		}
		// A failed reload leaves the table usable: once the file is back, the same object reloads
		// and finds the new row.
		Files.writeString(table.toPath(), "c,d\n");
		gone.reload();
		assertEquals(Arrays.asList("d"), gone.lookup(1, 1, 10, "c").get(0).getReturnValues());
	}
}
