/*
 * Pairs an age in months with one base weight for stallions and one for mares. All fields are
 * final and set once in the constructor, and nothing in this class relates one age to another.
 */
package com.sydalix.core.breed;

/**
 * Represents the base weights for a breed, according to age.
 */
public class BreedAge {

    private final int ageMonths;
    private final double stallionBaseWeight;
    private final double mareBaseWeight;

    public BreedAge(int ageMonths, double stallionBaseWeight, double mareBaseWeight) {
        this.ageMonths = ageMonths;
        this.stallionBaseWeight = stallionBaseWeight;
        this.mareBaseWeight = mareBaseWeight;
    }

    public int getAgeMonths() {
        return ageMonths;
    }

    public double getStallionBaseWeight() {
        return stallionBaseWeight;
    }

    public double getMareBaseWeight() {
        return mareBaseWeight;
    }
}
