/*
 * Thrown when the account type forbids renaming or transferring ownership.
 */
package com.sydalix.core.economy.account;

import com.sydalix.core.economy.EconomyException;

public class CannotUpdateAccountException extends EconomyException {

    public CannotUpdateAccountException(String message) {
        super(message);
    }

}
