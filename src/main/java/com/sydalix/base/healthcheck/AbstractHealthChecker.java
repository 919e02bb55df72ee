package com.sydalix.base.healthcheck;

/**
 * A base health checker that simply updates a health status that does not check on creation
 */
public abstract class AbstractHealthChecker implements HealthChecker {

    /**
     * Reports BAD until the first scheduled update, so a checker is never assumed healthy before
     * it is checked.
     */
    private HealthCheckStatus status = HealthCheckStatus.BAD;

    /**
     * Synchronized so concurrent updates do not interleave their evaluations.
     */
    final synchronized void update() {
        status = isUp() ? HealthCheckStatus.GOOD : HealthCheckStatus.BAD;
    }

    @Override
    public final HealthCheckStatus getStatus() {
        return status;
    }

    protected abstract boolean isUp();
}
