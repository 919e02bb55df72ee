/*
 * Thrown when a player already has an open bank account with the requested name; carries only a
 * message.
 */
package com.sydalix.core.economy.account;

import com.sydalix.core.economy.EconomyException;

public class AccountNameAlreadyUsedException extends EconomyException {

    public AccountNameAlreadyUsedException(String message) {
        super(message);
    }

}
