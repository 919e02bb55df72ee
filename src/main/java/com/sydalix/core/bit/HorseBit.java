/*
 * Immutable bit definition keyed by id in its repository, holding identity text, a duration in
 * whole days and two percentages. Equality and hashing use the id alone, and the duration feeds
 * the end-time helper.
 */
package com.sydalix.core.bit;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.util.DateUtils;

import java.util.Date;
import java.util.Objects;

/**
 * A bit definition from the HORSE_BIT table.
 */
public class HorseBit implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    /**
     * Whole days; getMaximumEndTimeFromNow passes this value on to DateUtils.futureDaysOffset.
     */
    private final int durationDays;
    private final double controlPercentage;
    private final double steeringPercentage;

    public HorseBit(int id, String name, String identifier, String description, int durationDays, double controlPercentage, double steeringPercentage) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.durationDays = durationDays;
        this.controlPercentage = controlPercentage;
        this.steeringPercentage = steeringPercentage;
    }

    @Override
    public Integer getKey() {
        return getId();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getDescription() {
        return description;
    }

    public int getDurationDays() {
        return durationDays;
    }

    /**
     * End time is durationDays days after the current time.
     */
    public Date getMaximumEndTimeFromNow() {
        // Not cached: each call computes a fresh Date, so two calls moments apart can return
        // different times.
        return DateUtils.futureDaysOffset(getDurationDays());
    }

    public double getControlPercentage() {
        return controlPercentage;
    }

    public double getSteeringPercentage() {
        return steeringPercentage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A subclass instance is never equal to a HorseBit with the same id, because the runtime
        // classes must match.
        if (o == null || getClass() != o.getClass()) return false;
        HorseBit that = (HorseBit) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Hashes the id only; for id 3, Objects.hash gives 31 + 3 = 34.
        return Objects.hash(id);
    }
}
