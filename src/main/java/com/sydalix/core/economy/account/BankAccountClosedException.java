/*
 * A distinct EconomyException subtype that carries just a message, so callers can catch it
 * separately.
 */
package com.sydalix.core.economy.account;

import com.sydalix.core.economy.EconomyException;

public class BankAccountClosedException extends EconomyException {

    public BankAccountClosedException(String message) {
        super(message);
    }

}
