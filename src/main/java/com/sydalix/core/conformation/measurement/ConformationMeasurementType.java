/*
 * Lists the measurement kinds and maps each one to the lowercase text stored in the IDENTIFIER
 * column, with getByIdentifier as the reverse lookup used when rows are read.
 */
package com.sydalix.core.conformation.measurement;

/**
 * Types of conformation measurements, each with its identifier as stored in the database
 */
public enum ConformationMeasurementType {
    HEAD("head"),
    NECK("neck"),
    BODY_LENGTH("bodylength"),
    BODY_TOTAL_LENGTH("bodytotallength"),
    BODY_HEIGHT("bodyheight"),
    FRONTLEGSLENGTH("frontlegslength"),
    FRONTLEGSANGLE("frontlegsangle"),
    HINDLEGSLENGTH("hindlegslength"),
    HINDLEGSANGLE("hindlegsangle"),
    SHOULDERS("shoulders"),
    CHESTWIDTH("chestwidth"),
    BACK("back"),
    HINDQUARTERS("hindquarters"),
    HOOVES("hooves");

    private final String identifier;

    ConformationMeasurementType(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Scans the constants in declaration order using an exact, case-sensitive match; a null
     * argument or unknown text matches none and raises IllegalArgumentException, e.g. "bodyLength"
     * fails because the stored form is "bodylength".
     */
    public static ConformationMeasurementType getByIdentifier(String identifier) {
        for (ConformationMeasurementType type : ConformationMeasurementType.values()) {
            if (type.getIdentifier().equals(identifier)) return type;
        }
        throw new IllegalArgumentException(String.format("Invalid identifier: %s", identifier));
    }
}
