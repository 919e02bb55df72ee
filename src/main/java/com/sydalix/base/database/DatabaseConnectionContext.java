package com.sydalix.base.database;

import java.sql.Connection;

/**
 * One thread's transaction connection and how many nested transactions it is in.
 */
class DatabaseConnectionContext {

    /**
     * Null until set.
     */
    private Connection connection;
    /**
     * Nesting depth. Nothing here stops it from going below zero.
     */
    private int layers;

    Connection getConnection() {
        return connection;
    }

    void setConnection(Connection connection) {
        this.connection = connection;
    }

    int getLayers() {
        return layers;
    }

    void incrementLayer() {
        layers++;
    }

    void decrementLayer() {
        layers--;
    }
}
