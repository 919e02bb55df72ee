package com.sydalix.base.healthcheck;

/**
 * An object that gets the status of various services
 */
public interface HealthChecker {

    /**
     * Implementations report the last evaluated status.
     */
    HealthCheckStatus getStatus();

    String getName();
}
