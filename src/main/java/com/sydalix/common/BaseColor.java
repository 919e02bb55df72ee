package com.sydalix.common;

/**
 * Base coat colours; each constant holds an i18n key rather than display text.
 */
public enum BaseColor {

    BLACK("horse.coat.base-color.black.label"),
    RED("horse.coat.base-color.red.label"),
    BAY("horse.coat.base-color.bay.label");

    private final String label;

    /**
     * @param label {@link String} is the key for the i18n (internationalisation) file so the name can be translated
     */
    BaseColor(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
