/*
 * Holds four threshold values, named very good, good, ok and poor, for one conformation check
 * type. BreedDatabase reads one per BREED_CONFORMATION_RATING row, and Breed keeps the list.
 */
package com.sydalix.core.breed;

import com.sydalix.common.ConformationCheckType;

/**
 * Represents the different ratings a specific breed uses to define the quality of a
 * certain conformation check type.
 */
public class BreedConformationRating {

    private final ConformationCheckType checkType;
    /**
     * The constructor takes the four thresholds in this order and stores them unchecked, so
     * nothing here requires them to rise or fall together.
     */
    private final double veryGoodThreshold;
    private final double goodThreshold;
    private final double okThreshold;
    private final double poorThreshold;

    public BreedConformationRating(ConformationCheckType checkType, double veryGoodThreshold, double goodThreshold, double okThreshold, double poorThreshold) {
        this.checkType = checkType;
        this.veryGoodThreshold = veryGoodThreshold;
        this.goodThreshold = goodThreshold;
        this.okThreshold = okThreshold;
        this.poorThreshold = poorThreshold;
    }

    public ConformationCheckType getCheckType() {
        return checkType;
    }

    public double getVeryGoodThreshold() {
        return veryGoodThreshold;
    }

    public double getGoodThreshold() {
        return goodThreshold;
    }

    public double getOkThreshold() {
        return okThreshold;
    }

    public double getPoorThreshold() {
        return poorThreshold;
    }
}
