/*
 * Thrown for editing or submitting outside DRAFT/DENIED, or for submitting without categories.
 */
package com.sydalix.core.business.registration;

public class CannotSubmitRequestException extends Exception {
    public CannotSubmitRequestException(String message) {
        super(message);
    }
}
