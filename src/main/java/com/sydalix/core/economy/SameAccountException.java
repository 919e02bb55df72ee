/*
 * Economy failure raised when a transfer's source and destination accounts share an id.
 */
package com.sydalix.core.economy;

import com.sydalix.common.i18n.I18n;

public class SameAccountException extends EconomyException {

    public SameAccountException() {
        super(I18n.getLabel("economy.cannot-transfer-same-account"));
    }

    public SameAccountException(String message) {
        super(message);
    }
}
