/*
 * Thrown when deletion is attempted on an APPROVED or SUBMITTED request.
 */
package com.sydalix.core.business.registration;

public class CannotDeleteRequestException extends Exception {
    public CannotDeleteRequestException(String message) {
        super(message);
    }
}
