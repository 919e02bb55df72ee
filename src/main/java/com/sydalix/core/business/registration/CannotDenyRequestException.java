/*
 * Thrown when denial is attempted on a request that is not SUBMITTED.
 */
package com.sydalix.core.business.registration;

public class CannotDenyRequestException extends Exception {
    public CannotDenyRequestException(String message) {
        super(message);
    }
}
