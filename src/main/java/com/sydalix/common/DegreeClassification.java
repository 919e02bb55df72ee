package com.sydalix.common;

/**
 * Classes of a university degree with the overall percentage each needs. Declaration order is
 * significant: comparisons use ordinals, so classes are listed from lowest to highest.
 */
public enum DegreeClassification {
    THIRD(40),
    LOWER_SECOND(50),
    UPPER_SECOND(60),
    FIRST(70);

    private final double percentageThreshold;

    DegreeClassification(double percentageThreshold) {
        this.percentageThreshold = percentageThreshold;
    }

    public double getPercentageThreshold() {
        return percentageThreshold;
    }
}
