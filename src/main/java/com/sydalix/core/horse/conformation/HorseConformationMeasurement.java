/*
 * Holds one horse's two stored values for one conformation measurement, identified by the horse ID
 * and measurement ID. The values are fixed at construction, getValue reports their mean, and
 * equality and hashing use only the key.
 */
package com.sydalix.core.horse.conformation;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

public class HorseConformationMeasurement implements RepositoryEntity<HorseConformationMeasurementKey> {

    private final HorseConformationMeasurementKey key;

    private final double value1;

    private final double value2;

    public HorseConformationMeasurement(int horseId, int measurementId, double value1, double value2) {
        this.key = new HorseConformationMeasurementKey(horseId, measurementId);
        this.value1 = value1;
        this.value2 = value2;
    }

    public HorseConformationMeasurementKey getKey() {
        return key;
    }

    public int getHorseId() {
        return getKey().horseId();
    }

    public int getMeasurementId() {
        return getKey().measurementId();
    }

    /**
     * Mean of the two values; values of 20 and 60 give 40.
     */
    public double getValue() {
        return (value1 + value2) / 2;
    }

    public double getValue1() {
        return value1;
    }

    public double getValue2() {
        return value2;
    }

    /**
     * Two objects with the same horse and measurement IDs are equal even when their values differ,
     * so a set or map keeps only one of them.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HorseConformationMeasurement that = (HorseConformationMeasurement) o;
        return Objects.equals(key, that.key);
    }

    public int hashCode() {
        return Objects.hash(key);
    }

}
