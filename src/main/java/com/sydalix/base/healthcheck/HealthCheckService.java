/*
 * Holds the checkers registered by the controller and reports the names of those currently BAD.
 */
package com.sydalix.base.healthcheck;

import java.util.LinkedList;
import java.util.List;

/**
 * Service that allows tracking the status of various services
 */
public final class HealthCheckService {

    private static final HealthCheckService instance = new HealthCheckService();

    public static HealthCheckService getInstance() {
        return instance;
    }

    private final List<HealthChecker> healthCheckers;

    private HealthCheckService() {
        healthCheckers = new LinkedList<>();
    }

    void registerHealthChecker(HealthChecker healthChecker) {
        healthCheckers.add(healthChecker);
    }

    /**
     * Reads stored statuses without re-checking; checkers from the controller start BAD, so they
     * are listed until a timer update finds them up.
     */
    public List<String> getBadServices() {
        return healthCheckers.stream()
                .filter(hc -> hc.getStatus() == HealthCheckStatus.BAD)
                .map(HealthChecker::getName)
                .toList();
    }
}
