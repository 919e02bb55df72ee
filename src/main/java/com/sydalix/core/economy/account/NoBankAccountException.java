/*
 * Thrown by requireBankAccountId when the holding entity's account ID is null.
 */
package com.sydalix.core.economy.account;

import com.sydalix.core.economy.EconomyException;

public class NoBankAccountException extends EconomyException {

    public NoBankAccountException(String message) {
        super(message);
    }
}
