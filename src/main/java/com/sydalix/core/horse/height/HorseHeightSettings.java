/*
 * Holds the configurable lower and upper final-height settings as static values, with defaults of
 * 1.2 and 1.3. The annotations give each setting its key, display name and description.
 */
package com.sydalix.core.horse.height;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class HorseHeightSettings {
    @Setting("horse-height.final-height.lower")
    @SettingName("Horse Height - Final Height Lower")
    @SettingDescription("The lower final height")
    private static double finalHeightLower = 1.2;

    @Setting("horse-height.final-height.upper")
    @SettingName("Horse Height - Final Height Upper")
    @SettingDescription("The upper final height")
    private static double finalHeightUpper = 1.3;

    public static double getFinalHeightLower() {
        return finalHeightLower;
    }

    public static double getFinalHeightUpper() {
        return finalHeightUpper;
    }

    /**
     * A private constructor, so the class is only used through its static getters.
     */
    private HorseHeightSettings() {}
}
