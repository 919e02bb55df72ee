/*
 * Names the two lead directions, each with its translation key.
 */
package com.sydalix.core.horse.speed;

import com.sydalix.common.i18n.I18n;

public enum HorseLeadDirection {

    LEFT("horse.lead-direction.left"),
    RIGHT("horse.lead-direction.right"),
    ;

    private final String resourceKey;

    HorseLeadDirection(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getResourceKey() {
        return this.resourceKey;
    }

    public String getTranslatedName() {
        // Looked up through I18n on each call rather than stored.
        return I18n.getLabel(getResourceKey());
    }

    public HorseLeadDirection getOpposite() {
        // Any value other than LEFT maps to LEFT; with two constants this is an exact swap.
        return this == LEFT ? RIGHT : LEFT;
    }

}
