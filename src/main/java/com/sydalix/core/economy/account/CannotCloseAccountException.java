/*
 * Thrown by closeAccount when the account type forbids closing or the balance is not zero.
 */
package com.sydalix.core.economy.account;

import com.sydalix.core.economy.EconomyException;

public class CannotCloseAccountException extends EconomyException {

    public CannotCloseAccountException(String message) {
        super(message);
    }

}
