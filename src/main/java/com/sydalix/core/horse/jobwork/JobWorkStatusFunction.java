/*
 * Closure given to check scripts as the status variable. Calling it with a block runs that block
 * against this function's own JobWorkStatus, which the session reads afterwards.
 */
package com.sydalix.core.horse.jobwork;

import groovy.lang.Closure;

public class JobWorkStatusFunction extends Closure<Void> {

    private final transient JobWorkStatus status = new JobWorkStatus();

    public JobWorkStatusFunction() {
        // No owner is passed, so this closure is not bound to an enclosing object.
        super(null);
    }

    public Void call(Closure<?> config) {
        // The resolve strategy is left at its default, so names the block's owner can resolve take
        // precedence over the status.
        config.setDelegate(status);
        config.call();

        return null;
    }

    public JobWorkStatus getStatus() {
        return status;
    }
}
