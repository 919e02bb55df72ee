/*
 * Checked exception for economy operations that carries only a message.
 */
package com.sydalix.core.economy;

public class EconomyException extends Exception {

    public EconomyException(String message) {
        super(message);
    }

}
