/*
 * Lists the four season kinds, each tied to a translation key that I18n resolves. Declaration
 * order matters, because Seasons picks a type by slot index modulo 4, so SPRING is slot 0.
 */
package com.sydalix.common.season;

import com.sydalix.common.i18n.I18n;

public enum SeasonType {
    SPRING("seasons.season.spring"),
    SUMMER("seasons.season.summer"),
    AUTUMN("seasons.season.autumn"),
    WINTER("seasons.season.winter");

    private final String resourceKey;

    SeasonType(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public String getTranslatedName() {
        // The key is resolved on every call; no translated text is cached.
        return I18n.getLabel(getResourceKey());
    }
}
