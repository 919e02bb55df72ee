/*
 * Holds the default rating thresholds as static fields, annotated as settings with keys, names and
 * descriptions and read through static getters. The private constructor prevents instances. The
 * threshold session falls back to these values when no threshold provider is registered.
 */
package com.sydalix.core.conformation.check;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class ConformationCheckSettings
{
    /**
     * The defaults descend 75, 50, 25, 10. getRating tests them from highest to lowest, so if a
     * lower band is given a higher value than a band above it, that lower band can never be
     * returned.
     */
    @Setting("conformation-check.threshold.very-good")
    @SettingName("Conformation Check - Very Good Threshold")
    @SettingDescription("The percentage threshold for very good conformation")
    private static double veryGoodThreshold = 75.0;
    @Setting("conformation-check.threshold.good")
    @SettingName("Conformation Check - Good Threshold")
    @SettingDescription("The percentage threshold for good conformation")
    private static double goodThreshold = 50.0;
    @Setting("conformation-check.threshold.ok")
    @SettingName("Conformation Check - Ok Threshold")
    @SettingDescription("The percentage threshold for ok conformation")
    private static double okThreshold = 25.0;
    @Setting("conformation-check.threshold.poor")
    @SettingName("Conformation Check - Poor Threshold")
    @SettingDescription("The percentage threshold for poor conformation")
    private static double poorThreshold = 10.0;

    public static double getVeryGoodThreshold()
    {
        return veryGoodThreshold;
    }

    public static double getGoodThreshold()
    {
        return goodThreshold;
    }

    public static double getOkThreshold()
    {
        return okThreshold;
    }

    public static double getPoorThreshold()
    {
        return poorThreshold;
    }

    private ConformationCheckSettings()
    {
    }
}
