package com.sydalix.common;

/**
 * Classes of a university degree with the overall share of the marks each needs (0.4 is 40%).
 * Declaration order is significant: comparisons use ordinals, so classes are listed from lowest
 * to highest.
 */
public enum DegreeClassification {
    /**
     * Thresholds rise with declaration order. A new class must go in at its place by mark, or
     * ordinal comparisons break.
     */
    THIRD(0.4),
    LOWER_SECOND(0.5),
    UPPER_SECOND(0.6),
    FIRST(0.7);

    private final double percentageThreshold;

    DegreeClassification(double percentageThreshold) {
        this.percentageThreshold = percentageThreshold;
    }

    public double getPercentageThreshold() {
        return percentageThreshold;
    }
}
