/*
 * Health check named "Database" that reports up when the injected Database answers SELECT 1.
 */
package com.sydalix.base.database;

import com.sydalix.base.healthcheck.AbstractHealthChecker;
import com.sydalix.cdi.Service;

public class DatabaseHealthChecker extends AbstractHealthChecker {

    @Override
    protected boolean isUp() {
        return database.isDatabaseOnline();
    }

    @Override
    public String getName() {
        return NAME;
    }

    private static final String NAME = "Database";

    @Service
    private Database database;

}
