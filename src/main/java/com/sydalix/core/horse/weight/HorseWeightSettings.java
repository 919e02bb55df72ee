/*
 * Holds tunable horse-weight values as static fields, each annotated with a setting key, display
 * name and description, with the shown values as defaults. Static getters expose the values, and
 * the private constructor prevents instantiation. HorseWeightSessionImpl reads the two thresholds
 * as percentages of the target weight, and it uses caloriesPerKilogram to turn stored calories
 * into kilograms.
 */
package com.sydalix.core.horse.weight;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class HorseWeightSettings {

    @Setting("horse-weight.final-weight.lower")
    @SettingName("Horse Weight - Final Weight Lower")
    @SettingDescription("The lower final weight")
    private static double finalWeightLower = 450;

    @Setting("horse-weight.final-weight.upper")
    @SettingName("Horse Weight - Final Weight Upper")
    @SettingDescription("The upper final weight")
    private static double finalWeightUpper = 550;

    @Setting("horse-weight.underweight-threshold")
    @SettingName("Horse Weight - Underweight Percentage Threshold")
    @SettingDescription("The percentage threshold for a horse to be classed as underweight")
    private static double underweightPercentageThreshold = 80;

    /**
     * Should stay above the underweight threshold; otherwise the optimal band between the two
     * thresholds is empty.
     */
    @Setting("horse-weight.overweight-threshold")
    @SettingName("Horse Weight - Overweight Percentage Threshold")
    @SettingDescription("The percentage threshold for a horse to be classed as overweight")
    private static double overweightPercentageThreshold = 120;

    @Setting("horse-weight.calories-per-kilogram")
    @SettingName("Horse Weight - Calories Per Kilogram")
    @SettingDescription("The amount of calories that equates to 1 kilogram of horse weight")
    private static double caloriesPerKilogram= 7_716.179_176;

    public static double getFinalWeightLower() {
        return finalWeightLower;
    }

    public static double getFinalWeightUpper() {
        return finalWeightUpper;
    }

    public static double getUnderweightPercentageThreshold() {
        return underweightPercentageThreshold;
    }

    public static double getOverweightPercentageThreshold() {
        return overweightPercentageThreshold;
    }

    public static double getCaloriesPerKilogram() {
        return caloriesPerKilogram;
    }

    private HorseWeightSettings() {}

}
