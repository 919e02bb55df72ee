/*
 * Immutable shoe definition holding its name, identifier, description, stat modifiers, duration in
 * days, model and traction for each ground type. Identity is the numeric id, which serves as the
 * repository key and is the only field used by equals and hashCode. The identifier string is a
 * separate lookup value that the repository indexes.
 */
package com.sydalix.core.shoe;

import com.sydalix.base.repository.RepositoryEntity;
import com.sydalix.common.util.DateUtils;

import java.util.Date;
import java.util.Objects;

public class HorseShoe implements RepositoryEntity<Integer> {

    private final int id;
    private final String name;
    private final String identifier;
    private final String description;
    private final double speedOffsetPercentage;
    private final double maximumStaminaOffsetPercentage;
    private final long staminaOffsetPerTickOffset;
    private final int durationDays;
    private final double hoofWearReductionPercentage;
    private final double fallOffPercentage;
    private final String model;
    private final TractionPercentage tractionPercentage;

    /**
     * Arguments are stored as given, with no range or null checks, so values such as those read
     * from a database row are kept exactly.
     */
    public HorseShoe(
            int id,
            String name,
            String identifier,
            String description,
            double speedOffsetPercentage,
            double maximumStaminaOffsetPercentage,
            long staminaOffsetPerTickOffset,
            int durationDays,
            double hoofWearReductionPercentage,
            double fallOffPercentage,
            String model,
            TractionPercentage tractionPercentage
            ) {
        this.id = id;
        this.name = name;
        this.identifier = identifier;
        this.description = description;
        this.speedOffsetPercentage = speedOffsetPercentage;
        this.maximumStaminaOffsetPercentage = maximumStaminaOffsetPercentage;
        this.staminaOffsetPerTickOffset = staminaOffsetPerTickOffset;
        this.durationDays = durationDays;
        this.hoofWearReductionPercentage = hoofWearReductionPercentage;
        this.fallOffPercentage = fallOffPercentage;
        this.model = model;
        this.tractionPercentage = tractionPercentage;
    }

    @Override
    public Integer getKey() {
        // Boxes the int id to fit the Integer repository key type.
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

    public double getSpeedOffsetPercentage() {
        return speedOffsetPercentage;
    }

    public double getMaximumStaminaOffsetPercentage() {
        return maximumStaminaOffsetPercentage;
    }

    public long getStaminaOffsetPerTickOffset() {
        return staminaOffsetPerTickOffset;
    }

    public int getDurationDays() {
        return durationDays;
    }

    public Date getMaximumEndTimeForShoeFromNow() {
        // Not stored: each call passes durationDays, e.g. 30, to DateUtils.futureDaysOffset and
        // returns that result.
        return DateUtils.futureDaysOffset(getDurationDays());
    }

    public double getHoofWearReductionPercentage() {
        return hoofWearReductionPercentage;
    }

    public double getFallOffPercentage() {
        return fallOffPercentage;
    }

    public String getModel() {
        return model;
    }

    public TractionPercentage getTractionPercentage() {
        return tractionPercentage;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final HorseShoe horseShoe = (HorseShoe) o;
        // Only id is compared, so two shoes with the same id but different names or stats are
        // equal; hashCode hashes only id to stay consistent with this.
        return id == horseShoe.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return name;
    }

}
