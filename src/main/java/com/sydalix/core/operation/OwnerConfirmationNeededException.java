/*
 * A checked exception with no message or cause, so callers must catch or declare it.
 */
package com.sydalix.core.operation;

public class OwnerConfirmationNeededException extends Exception {
    public OwnerConfirmationNeededException() {
        super();
    }
}
