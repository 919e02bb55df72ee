/*
 * Describes one conformation measurement: its type, display text, unit, and the bounds and offset
 * used for its values, as an immutable entity keyed by id. Equality and hashing read only the id,
 * which matches the key given to the repository.
 */
package com.sydalix.core.conformation.measurement;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Objects;

/**
 * A conformation measurement and the range its initial values are drawn from.
 */
public class ConformationMeasurement implements RepositoryEntity<Integer> {

    private final int id;
    private final ConformationMeasurementType type;
    private final String name;
    private final String description;
    /**
     * Lower bound of the initial value range; the constructor does not compare it with the
     * maximum, so the order of the two depends on whoever builds the object.
     */
    private final double minimumInitialValue;
    private final double maximumInitialValue;
    /**
     * Stored and returned unchanged; no conversion or range check happens in this class.
     */
    private final double parentRandomOffsetPercentage;
    private final String unit;

    public ConformationMeasurement(int id, ConformationMeasurementType type, String name, String description, double minimumInitialValue, double maximumInitialValue, double parentRandomOffsetPercentage, String unit) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.description = description;
        this.minimumInitialValue = minimumInitialValue;
        this.maximumInitialValue = maximumInitialValue;
        this.parentRandomOffsetPercentage = parentRandomOffsetPercentage;
        this.unit = unit;
    }

    @Override
    public Integer getKey() {
        // Autoboxes the id into the Integer key the repository uses.
        return getId();
    }

    public int getId() {
        return id;
    }

    public ConformationMeasurementType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getMinimumInitialValue() {
        return minimumInitialValue;
    }

    public double getMaximumInitialValue() {
        return maximumInitialValue;
    }

    public double getParentRandomOffsetPercentage() {
        return parentRandomOffsetPercentage;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ConformationMeasurement that = (ConformationMeasurement) o;
        // Only the id decides equality, so two measurements with id 3 are equal even if their
        // ranges or units differ.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
