package com.sydalix.common;

/**
 * The body areas scored in a conformation check. Each constant holds the i18n key for its name,
 * not the display text.
 */
public enum ConformationCheckType {

    BACK("conformation-check.type.back.name"),
    BARREL("conformation-check.type.barrel.name"),
    CHEST("conformation-check.type.chest.name"),
    FRONT_LEGS("conformation-check.type.frontlegs.name"),
    HEAD("conformation-check.type.head.name"),
    HIND_LEGS("conformation-check.type.hindlegs.name"),
    HINDQUARTERS("conformation-check.type.hindquarters.name"),
    NECK("conformation-check.type.neck.name"),
    HOOVES("conformation-check.type.hooves.name"),
    SHOULDERS("conformation-check.type.shoulders.name");

    private final String label;

    /**
     * @param label {@link String} is the key for the i18n (internationalisation) file so the name can be translated
     */
    ConformationCheckType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
