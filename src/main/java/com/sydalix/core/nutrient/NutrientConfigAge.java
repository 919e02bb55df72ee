/*
 * Target minimum and maximum for a nutrient from a given age in months, used as an interpolation
 * point by Nutrient.getRangeForAge.
 */
package com.sydalix.core.nutrient;

public class NutrientConfigAge {
    /**
     * The database query returns these in ascending order, which the range lookup relies on.
     */
    private final int ageMonths;
    private final double targetMinimum;
    private final double targetMaximum;

    public NutrientConfigAge(int ageMonths, double targetMinimum, double targetMaximum) {
        this.ageMonths = ageMonths;
        this.targetMinimum = targetMinimum;
        this.targetMaximum = targetMaximum;
    }

    public int getAgeMonths() {
        return ageMonths;
    }

    public double getTargetMinimum() {
        return targetMinimum;
    }

    public double getTargetMaximum() {
        return targetMaximum;
    }
}
