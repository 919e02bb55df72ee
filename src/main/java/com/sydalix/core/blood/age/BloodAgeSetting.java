/*
 * Immutable entity holding nine blood values for one age in months. Its field names mirror the
 * nine BloodUnit constants. Its identity is the age alone: getKey, equals and hashCode all use
 * ageMonths, so the repository keys settings by age. Two settings for the same age with different
 * values therefore count as equal.
 */
package com.sydalix.core.blood.age;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * Entity that holds the blood values for an age in months.
 */
public class BloodAgeSetting implements RepositoryEntity<Integer> {
    /**
     * Key and sole identity field, used for equality, hashing and toString.
     */
    private final int ageMonths;
    /**
     * Every value field is a plain final int, and none is checked for range.
     */
    private final int redBloodCellValue;
    private final int whiteBloodCellValue;
    private final int plateletsValue;
    private final int electrolytesValue;
    private final int enzymesValue;
    private final int proteinValue;
    private final int oxygenValue;
    private final int carbonDioxideValue;
    private final int nitrogenValue;

    /**
     * All ten parameters are ints taken in position order, so swapping two arguments still
     * compiles and silently stores the wrong values.
     */
    public BloodAgeSetting(int ageMonths,
                           int redBloodCellValue,
                           int whiteBloodCellValue,
                           int plateletsValue,
                           int electrolytesValue,
                           int enzymesValue,
                           int proteinValue,
                           int oxygenValue,
                           int carbonDioxideValue,
                           int nitrogenValue) {
        this.ageMonths = ageMonths;
        this.redBloodCellValue = redBloodCellValue;
        this.whiteBloodCellValue = whiteBloodCellValue;
        this.plateletsValue = plateletsValue;
        this.electrolytesValue = electrolytesValue;
        this.enzymesValue = enzymesValue;
        this.proteinValue = proteinValue;
        this.oxygenValue = oxygenValue;
        this.carbonDioxideValue = carbonDioxideValue;
        this.nitrogenValue = nitrogenValue;
    }

    /**
     * Returns the age boxed as an Integer, matching the repository's key type.
     */
    @Override
    public Integer getKey() {
        return getAgeMonths();
    }

    public int getAgeMonths() {
        return ageMonths;
    }

    public int getRedBloodCellValue() {
        return redBloodCellValue;
    }

    public int getWhiteBloodCellValue() {
        return whiteBloodCellValue;
    }

    public int getPlateletsValue() {
        return plateletsValue;
    }

    public int getElectrolytesValue() {
        return electrolytesValue;
    }

    public int getEnzymesValue() {
        return enzymesValue;
    }

    public int getProteinValue() {
        return proteinValue;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public int getCarbonDioxideValue() {
        return carbonDioxideValue;
    }

    public int getNitrogenValue() {
        return nitrogenValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof means an instance of a subclass is never equal to a
        // BloodAgeSetting.
        if (o == null || getClass() != o.getClass()) return false;
        BloodAgeSetting that = (BloodAgeSetting) o;
        return ageMonths == that.ageMonths;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ageMonths);
    }

    @Override
    public String toString() {
        // Prints only the age. For example, a setting for 18 months prints as "18".
        return "" + getAgeMonths();
    }
}
