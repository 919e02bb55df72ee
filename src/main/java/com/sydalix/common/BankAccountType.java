/*
 * Three bank account types, each with an i18n label key and flags for whether it may be renamed,
 * transferred or closed. MAIN allows none of these, SAVINGS allows only renaming, and EXTERNAL
 * allows transfer and closing but not renaming.
 */
package com.sydalix.common;

import com.sydalix.common.i18n.I18n;

public enum BankAccountType {
    MAIN("economy.bank-account.type.main", false, false, false),
    SAVINGS("economy.bank-account.type.savings", true, false, false),
    EXTERNAL("economy.bank-account.type.external", false, true, true);

    private final String key;
    private final boolean allowRename;
    private final boolean allowTransfer;
    private final boolean allowClose;

    BankAccountType(String key, boolean allowRename, boolean allowTransfer, boolean allowClose) {
        this.key = key;
        this.allowRename = allowRename;
        this.allowTransfer = allowTransfer;
        this.allowClose = allowClose;
    }

    /**
     * Looks the key up through I18n.getLabel on every call; the result is not cached here.
     */
    public String getTranslatedName() {
        return I18n.getLabel(key);
    }

    public boolean isAllowRename() {
        return allowRename;
    }

    public boolean isAllowTransfer() {
        return allowTransfer;
    }

    public boolean isAllowClose() {
        return allowClose;
    }
}
