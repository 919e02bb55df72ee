/*
 * Checked exception whose message explains why a horse sale was refused.
 */
package com.sydalix.core.horse.sale;

public class HorseSellException extends Exception {

    public HorseSellException(String message) {
        super(message);
    }

}
