/*
 * Lists five fill levels from FULL down to EMPTY. Each holds an I18n resource key that
 * getTranslatedName resolves into a display label.
 */
package com.sydalix.mod.provision;

import com.sydalix.common.i18n.I18n;

public enum ProvisionContainerAmount {

    FULL("provision-container.amount.type.full.name"),
    NEARLY_FULL("provision-container.amount.type.nearly-full.name"),
    HALF("provision-container.amount.type.half.name"),
    NEARLY_EMPTY("provision-container.amount.type.nearly-empty.name"),
    EMPTY("provision-container.amount.type.empty.name"),
    ;

    private final String resourceKey;

    ProvisionContainerAmount(final String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getTranslatedName() {
        // The label is looked up again on every call; nothing is cached in the enum.
        return I18n.getLabel(resourceKey);
    }
}
