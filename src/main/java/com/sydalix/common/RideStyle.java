package com.sydalix.common;

import com.sydalix.common.i18n.I18n;

/**
 * A style to ride a horse.
 *
 */
public enum RideStyle {

    /**
     * Each style holds a resource key for its translated label.
     */
    ENGLISH("ride-style.english.label"),
    WESTERN("ride-style.western.label");

    private final String resourceKey;

    RideStyle(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    /**
     * Gets the translated name of the ride style.
     */
    public String getTranslatedName() {
        return I18n.getLabel(resourceKey);
    }
}
