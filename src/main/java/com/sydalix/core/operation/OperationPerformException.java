/*
 * Carries a message and a localized title for an operation that cannot be performed. Only the
 * two-string constructor takes an explicit title; the others fall back to the
 * "operation.cannot-perform" label.
 */
package com.sydalix.core.operation;

import com.sydalix.common.i18n.I18n;

public class OperationPerformException extends Exception {

    private final String title;

    public OperationPerformException(Throwable throwable) {
        // Reuses the cause's message as this exception's message.
        super(throwable.getMessage(), throwable);
        this.title = I18n.getLabel("operation.cannot-perform");
    }

    public OperationPerformException(String message) {
        this(message, I18n.getLabel("operation.cannot-perform"));
    }

    public OperationPerformException(String message, String title) {
        super(message);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

}
