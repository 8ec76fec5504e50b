/*
 * Tests the shared DataSourceFactory instance: none is set at first, and setting null leaves it
 * unset. Once a factory is set, a later setInstance call is ignored.
 */
package com.veldetia.mc.node.database;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.sql.DataSource;

import org.junit.Test;

public class DataSourceFactoryTest {

	/** The host's factory. */
	static class HostFactory extends DataSourceFactory {
		/**
		 * Both overrides return null, since only the identity of the factory object is checked.
		 */
		@Override
		public DataSource getDataSource(String url, String user, String password, String driverClassname) {
			return null;
		}

		@Override
		public DataSource getDataSource(String dataSourceId) {
			return null;
		}
	}

	@Test
	public void firstNonNullFactoryWins() {
		// Relies on nothing earlier in the same run having set a factory, as this test never
		// clears it.
		assertNull(DataSourceFactory.getInstance());
		DataSourceFactory.setInstance(null);
		assertNull(DataSourceFactory.getInstance());

		DataSourceFactory first = new HostFactory();
		DataSourceFactory.setInstance(first);
		DataSourceFactory.setInstance(new HostFactory());
		assertSame(first, DataSourceFactory.getInstance());
	}
}
