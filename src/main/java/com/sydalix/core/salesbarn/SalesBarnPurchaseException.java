/*
 * Checked purchase failure; the cause-based constructor copies the cause's message as its own.
 */
package com.sydalix.core.salesbarn;

public class SalesBarnPurchaseException extends Exception {
    public SalesBarnPurchaseException(String message) {
        super(message);
    }

    public SalesBarnPurchaseException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
