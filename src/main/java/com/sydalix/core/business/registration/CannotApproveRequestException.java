/*
 * Thrown when approval is attempted on a request that is not SUBMITTED.
 */
package com.sydalix.core.business.registration;

public class CannotApproveRequestException extends Exception {
    public CannotApproveRequestException(String message) {
        super(message);
    }
}
