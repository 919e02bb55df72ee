/*
 * Thrown by createMainAccount when the player already has a main account.
 */
package com.sydalix.core.economy.account;

import com.sydalix.core.economy.EconomyException;

public class PlayerAlreadyHasAccountException extends EconomyException {

    public PlayerAlreadyHasAccountException(String message) {
        super(message);
    }

}
