/*
 * Lists the nutrients and serves each one's name, unit, calories and burn priority from a config
 * that NutrientConfigRepository attaches to the constant when loading, so the getters throw until
 * then and a reload replaces it for all callers. getRangeForAge interpolates targets linearly
 * between the age configs around the requested age.
 */
package com.sydalix.core.nutrient;

import com.sydalix.common.Range;
import com.sydalix.common.util.PercentageUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.ToDoubleFunction;

public enum Nutrient {
    VITAMIN_A,
    VITAMIN_B1,
    VITAMIN_B2,
    VITAMIN_B3,
    VITAMIN_B5,
    VITAMIN_B6,
    VITAMIN_B7,
    VITAMIN_B9,
    VITAMIN_B12,
    VITAMIN_C,
    VITAMIN_D,
    VITAMIN_E,
    VITAMIN_K,
    PROTEIN,
    FIBER,
    MINERALS,
    CARBS,
    FLUIDS,
    FAT,
    ELECTROLYTE,
    SUGAR,
    ;

    /**
     * Null until the repository's onLoad calls setConfig.
     */
    private NutrientConfig config = null;

    public String getName() {
        return getConfig().getName();
    }

    public String getUnit() {
        return getConfig().getUnit();
    }

    public double getCaloriesPerUnit() {
        return getConfig().getCaloriesPerUnit();
    }

    public boolean hasCaloriesPerUnit() {
        // Zero or negative calories count as none, which leaves the nutrient out of
        // getOrderedWithCalories.
        return getCaloriesPerUnit() > 0;
    }

    public int getBurnPriority() {
        return getConfig().getBurnPriority();
    }

    public Range<Double> getRangeForAge(int ageMonths) {
        // The loop relies on the configs being in ascending age order, which is how
        // NutrientConfigDatabase queries them.
        List<NutrientConfigAge> ageConfigs = getConfig().getAgeConfigs();

        if (ageConfigs.isEmpty()) {
            return Range.of(0d, 0d);
        }

        NutrientConfigAge lowConfig = ageConfigs.get(0);
        NutrientConfigAge highConfig = null;

        for (NutrientConfigAge ageConfig : ageConfigs) {
            if (lowConfig == null) {
                lowConfig = ageConfig;
                continue;
            }
            // Each config at or below the requested age replaces lowConfig, and the first config
            // above it becomes highConfig.
            if (ageConfig.getAgeMonths() <= ageMonths) {
                lowConfig = ageConfig;
            } else if (highConfig == null) {
                highConfig = ageConfig;
            }
        }

        // Below the first config's age, both ends are the first config, so its values are used
        // unchanged; above the last config's age, the last config's values are used.
        return Range.of(
                getValue(lowConfig, highConfig, NutrientConfigAge::getTargetMinimum, ageMonths),
                getValue(lowConfig, highConfig, NutrientConfigAge::getTargetMaximum, ageMonths));
    }

    /**
     * Example: configs at 12 months (minimum 10) and 24 months (minimum 20) with age 18 give 6 of
     * 12 months, so percentage is 50 and difference is 10, and the result is 10 plus
     * PercentageUtils.of(10, 50).
     */
    private double getValue(NutrientConfigAge lowConfig, NutrientConfigAge highConfig, ToDoubleFunction<NutrientConfigAge> valueFunction, int ageMonths) {
        // With no config above the age, both ends use the same config, giving a zero span.
        highConfig = highConfig != null ? highConfig : lowConfig;
        double lowValue = valueFunction.applyAsDouble(lowConfig);
        double highValue = valueFunction.applyAsDouble(highConfig);
        int monthsIntoCurrent = ageMonths - lowConfig.getAgeMonths();
        int endMonthsOfCurrent = highConfig.getAgeMonths() - lowConfig.getAgeMonths();
        // Avoids dividing by zero when both ends are the same config.
        if (endMonthsOfCurrent == 0) {
            return lowValue;
        }
        double percentage = ((double) monthsIntoCurrent / endMonthsOfCurrent) * 100d;
        double valueDifference = highValue - lowValue;
        double percentageToAddToLowest = PercentageUtils.of(valueDifference, percentage);
        return lowValue + percentageToAddToLowest;
    }

    public NutrientConfig getConfig() {
        return Objects.requireNonNull(config, "Config not set");
    }

    void setConfig(NutrientConfig config) {
        this.config = config;
    }

    public static List<Nutrient> getOrderedWithCalories() {
        // Sorted by ascending burn priority; the stream sort is stable, so ties keep declaration
        // order.
        return Arrays.stream(values())
                .filter(Nutrient::hasCaloriesPerUnit)
                .sorted(Comparator.comparingInt(Nutrient::getBurnPriority))
                .toList();
    }
}
