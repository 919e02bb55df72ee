/*
 * Economy failure raised when a withdrawal or transfer would leave a negative balance.
 */
package com.sydalix.core.economy;

import com.sydalix.common.i18n.I18n;

public class NotEnoughMoneyException extends EconomyException {

    public NotEnoughMoneyException() {
        super(I18n.getLabel("economy.not-enough-money"));
    }

    public NotEnoughMoneyException(String message) {
        super(message);
    }
}
