/*
 * Rates a nutrient level as too low, good or too high. Each level holds an I18n label key that
 * getTranslatedName resolves at call time.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.common.i18n.I18n;

public enum HorseNutrientStatus {
    NOT_ENOUGH("horse.nutrition-status.not-enough"),
    GOOD("horse.nutrition-status.good"),
    TOO_MUCH("horse.nutrition-status.too-much"),
    ;

    private final String key;

    private HorseNutrientStatus(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public String getTranslatedName() {
        return I18n.getLabel(this.getKey());
    }
}
