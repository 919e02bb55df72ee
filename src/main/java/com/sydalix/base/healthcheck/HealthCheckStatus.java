package com.sydalix.base.healthcheck;

/**
 * The indicator of a service's status
 */
public enum HealthCheckStatus {
    GOOD,
    BAD
}
