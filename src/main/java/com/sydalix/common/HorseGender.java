package com.sydalix.common;

import com.sydalix.common.i18n.I18n;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Enumeration of the three genders: Stallion, Mare, Gelding.  Provides utility methods such as translating a name for a
 * particular gender or getting the opposite gender.
 */
public enum HorseGender {
    STALLION("horse.gender.stallion"),
    MARE("horse.gender.mare"),
    GELDING("horse.gender.gelding");

    private final String resourceKey;

    HorseGender(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    /**
     * Looks the label up on each call, so the text follows the current I18n state.
     */
    public String getTranslatedName() {
        return I18n.getLabel(resourceKey);
    }

    /**
     * Only stallion and mare pair up; calling this on GELDING throws IllegalArgumentException.
     */
    public HorseGender opposite() {
        switch (this) {
            case STALLION:
                return MARE;
            case MARE:
                return STALLION;
            case GELDING:
                throw new IllegalArgumentException("Gelding does not have an opposite gender");
        }

        // Reached only if a constant is added without a case above.
        throw new IncompatibleClassChangeError();
    }

    /**
     * Never returns GELDING; stallion and mare are equally likely.
     */
    public static HorseGender getRandomGender() {
        if (ThreadLocalRandom.current().nextBoolean()) {
            return STALLION;
        } else {
            return MARE;
        }
    }
}
