/*
 * Checked error for a job request action that cannot go ahead.
 */
package com.sydalix.core.job.request;

public class JobRequestException extends Exception {

    public JobRequestException(String message) {
        super(message);
    }

}
