/*
 * Immutable settings for one nutrient, keyed in the repository by the name of its Nutrient enum
 * constant. It carries a display name, a unit, a calorie factor per unit, a burn priority and a
 * list of age-specific settings.
 */
package com.sydalix.core.nutrient;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.List;
import java.util.Objects;

/**
 * One row of the NUTRIENT table with its age targets, attached to its {@link Nutrient} constant
 * when the data loads.
 */
public class NutrientConfig implements RepositoryEntity<String> {

    private final Nutrient identifier;
    private final String name;
    private final String unit;
    private final double caloriesPerUnit;
    private final int burnPriority;
    /**
     * Stored as the reference passed in and returned as-is by getAgeConfigs, so callers see the
     * very list the constructor received.
     */
    private final List<NutrientConfigAge> ageConfigs;

    public NutrientConfig(Nutrient identifier, String name, String unit, double caloriesPerUnit, int burnPriority, List<NutrientConfigAge> ageConfigs) {
        this.identifier = identifier;
        this.name = name;
        this.unit = unit;
        this.caloriesPerUnit = caloriesPerUnit;
        this.burnPriority = burnPriority;
        this.ageConfigs = ageConfigs;
    }

    @Override
    public String getKey() {
        // Uses name() of the enum constant, so the string key matches the constant's declared name
        // exactly. This throws NullPointerException when the identifier is null.
        return identifier.name();
    }

    public Nutrient getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public double getCaloriesPerUnit() {
        return caloriesPerUnit;
    }

    public int getBurnPriority() {
        return burnPriority;
    }

    public List<NutrientConfigAge> getAgeConfigs() {
        return ageConfigs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NutrientConfig that = (NutrientConfig) o;
        // Only the enum constant decides equality; name, unit and the other values are not
        // compared.
        return Objects.equals(identifier, that.identifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier);
    }
}
