package com.veldetia.mc.node.database;

import javax.sql.DataSource;

/**
 * Used to connect to a database.
 */
public abstract class DataSourceFactory {

    /**
     * Volatile so a factory published under the lock is seen by readers that do not take it.
     */
    private static volatile DataSourceFactory factory;
    private static final Object LOCK = new Object();

    /**
     * Returns null until setInstance has been called with a non-null factory.
     */
    public static DataSourceFactory getInstance() {
        return factory;
    }

    /**
     * Sets the shared factory; only the first call takes effect.
     *
     * @param dataSourceFactory the factory to share
     */
    public static void setInstance(DataSourceFactory dataSourceFactory) {
        // Later calls, including ones from other threads, are ignored while a factory is set; a
        // null argument leaves the slot empty, so a later call can still set it.
        synchronized (LOCK) {
            if (factory == null) {
                factory = dataSourceFactory;
            }
        }
    }

    /**
     * Gets data source.
     *
     * @param url            the url
     * @param user           the user
     * @param password       the password
     * @param driverClassname Fully qualified driver classname
     * @return database source
     */
    public abstract DataSource getDataSource(String url, String user, String password, String driverClassname);

    /**
     * Gets the data source by the name of a configured database connection.
     *
     * @param dataSourceId The name of the database connection.
     * @return database source
     */
    public abstract DataSource getDataSource(String dataSourceId);
}
