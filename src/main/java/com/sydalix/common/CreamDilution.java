/*
 * Three cream dilution levels, full, half and none, each holding an i18n label key that getLabel
 * returns without translation.
 */
package com.sydalix.common;

public enum CreamDilution {
    FULL("horse.coat.cream-dilution.full.label"),
    HALF("horse.coat.cream-dilution.half.label"),
    NONE("horse.coat.cream-dilution.none.label");

    private final String label;

    CreamDilution(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
