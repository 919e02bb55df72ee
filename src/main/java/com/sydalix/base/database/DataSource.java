/*
 * Static wrapper around one HikariCP pool shared by the whole process. connect builds a MySQL JDBC
 * URL from Credentials and opens the pool. getConnection and its two shortcuts borrow connections
 * and set their auto-commit mode, and shutdown closes the pool. connect must run before any
 * getConnection call, or ensureReady throws DatabaseException.
 */
package com.sydalix.base.database;

import com.sydalix.logging.Log;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.SQLException;

public class DataSource {

    /**
     * Null until connect runs; ensureReady and shutdown both test for that.
     */
    private static HikariDataSource hikariDataSource = null;

    private static final int POOL_SIZE = 50;

    protected static void connect(Credentials credentials) {
        HikariConfig config = new HikariConfig();
        String connectionURL = "jdbc:mysql://" + credentials.getUrl();
        if (credentials.getDatabaseName() != null) {
            connectionURL += "/" + credentials.getDatabaseName();
        }

        log.info("Connecting to database {}", connectionURL);

        config.setJdbcUrl(connectionURL);
        config.setUsername(credentials.getUsername());
        config.setPassword(credentials.getPassword());

        // Pool default is manual commit, but getConnection sets the mode explicitly on each
        // borrowed connection.
        config.setAutoCommit(false);

        config.setMaximumPoolSize(getPoolSize());

        hikariDataSource = new HikariDataSource(config);
        log.info("Maximum Database Connection Pool Size: {}", hikariDataSource.getMaximumPoolSize());
    }

    public static Connection getManualCommitConnection() {
        return getConnection(false);
    }

    public static Connection getAutoCommitConnection() {
        return getConnection(true);
    }

    public static Connection getConnection(boolean autoCommit) {
        ensureReady();

        try {
            Connection connection = hikariDataSource.getConnection();
            // Each caller's requested mode is applied here, so the pool-wide default above only
            // applies until this line runs.
            connection.setAutoCommit(autoCommit);
            return connection;
        } catch (SQLException ex) {
            throw new DatabaseException(ex);
        }
    }

    public static void shutdown() {
        if (hikariDataSource == null) {
            return;
        }

        log.info("Shutting down database connection pool");
        hikariDataSource.close();
    }

    private static void ensureReady() {
        if (hikariDataSource == null) {
            throw new DatabaseException("Database not connected");
        }
    }

    /**
     * Reads the system property sydalix.max-database-pool and falls back to 50; a non-numeric
     * value makes connect throw NumberFormatException.
     */
    private static int getPoolSize() {
        return Integer.parseInt(System.getProperty("sydalix.max-database-pool", Integer.toString(POOL_SIZE)));
    }

    private DataSource() {
    }

    private static final Log log = Log.getLogger(DataSource.class.getName());
}
