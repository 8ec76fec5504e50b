/*
 * Tests how NodeManagerPropertiesFile finds the internal and external property files under the
 * folder named by the EVENTLINK_HOME system property. It also checks that the lookup fails with a
 * NodeManagerUtilitiesException when the home is unset, missing, or lacks the requested file. Each
 * step sets the property or creates a file in a temporary folder and then checks the result, and
 * the @After hook clears the property.
 */
package com.veldetia.mc.common.nodemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.After;
import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NodeManagerPropertiesFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final NodeManagerPropertiesFile file = new NodeManagerPropertiesFile();

	@After
	public void clear() {
		System.clearProperty("EVENTLINK_HOME");
	}

	/**
	 * Passes only if the lookup throws NodeManagerUtilitiesException with the given text in its
	 * message; the AssertionError from fail() is not caught here.
	 */
	private void assertRefused(boolean internal, String message) {
		try {
			file.getNodeManagerPropertyFile(internal);
			fail();
		} catch (NodeManagerUtilitiesException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(message));
		}
	}

	@Test
	public void findsEachFileUnderTheHome() throws Exception {
		// Skipped when an environment variable of that name is set.
		Assume.assumeTrue(System.getenv("EVENTLINK_HOME") == null);
		assertRefused(true, "EVENTLINK_HOME is not set");
		System.setProperty("EVENTLINK_HOME", new File(folder.getRoot(), "none").getPath());
		assertRefused(true, "does not exist");

		System.setProperty("EVENTLINK_HOME", folder.getRoot().getPath());
		assertRefused(false, "nodemanager.properties");
		// The internal file is expected at internal/manager/config/nm_internal.properties under
		// the home folder.
		File config = folder.newFolder("internal", "manager", "config");
		File internal = new File(config, "nm_internal.properties");
		assertTrue(internal.createNewFile());
		assertEquals(internal, file.getNodeManagerPropertyFile(true));
		assertRefused(false, "nodemanager.properties");
		File external = new File(config, "nodemanager.properties");
		assertTrue(external.createNewFile());
		assertEquals(external, file.getNodeManagerPropertyFile(false));
	}
}
