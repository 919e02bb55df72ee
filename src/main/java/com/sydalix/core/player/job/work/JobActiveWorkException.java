/*
 * Checked exception for active job work, built from either a message or an underlying cause.
 */
package com.sydalix.core.player.job.work;

public class JobActiveWorkException extends Exception {

    public JobActiveWorkException(String message) {
        super(message);
    }

    public JobActiveWorkException(Throwable cause) {
        super(cause);
    }

}
