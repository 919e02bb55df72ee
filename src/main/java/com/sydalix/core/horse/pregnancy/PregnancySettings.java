/*
 * Holds the tunable numbers for breeding and pregnancy as static fields, each tagged with a key,
 * display name and description for the settings system, and exposes them through static getters.
 * The initializers are the defaults, and the fields are not final, so their values can be replaced
 * at run time. PregnancySessionImpl reads the durations, percentages, gender accuracy and breeding
 * ages when a pregnancy is created or inspected. The private constructor keeps the class from
 * being instantiated.
 */
package com.sydalix.core.horse.pregnancy;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class PregnancySettings {

    /**
     * A Float, unlike the Integer percentages below; PregnancySessionImpl passes it unchanged to
     * NumberUtils.testProbability when choosing between one and two foals.
     */
    @Setting("pregnancy.twins-percentage")
    @SettingName("Pregnancy - Twins Percentage")
    @SettingDescription("The percentage probability of a horse being pregnant with twins")
    private static Float twinsPercentage = 0.1F;

    @Setting("pregnancy.stillborn-percentage")
    @SettingName("Pregnancy - Stillborn Percentage")
    @SettingDescription("The percentage probability of a horse being a stillborn")
    private static Integer stillbornPercentage = 30;

    /**
     * This window and the minimum below are the upper and lower bounds of one random roll in hours
     * from conception. Because the minimum is 0, a miscarriage date can fall at the moment of
     * conception.
     */
    @Setting("pregnancy.miscarriage-maximum-hours")
    @SettingName("Pregnancy - Maximum Miscarriage Hours")
    @SettingDescription("The latest time a miscarriage can happen")
    private static Integer miscarriageMaximumHours = 12;

    @Setting("pregnancy.miscarriage-minimum-hours")
    @SettingName("Pregnancy - Minimum Miscarriage Hours")
    @SettingDescription("The earliest time a miscarriage can happen")
    private static Integer miscarriageMinimumHours = 0;

    /**
     * With 30, roughly 3 in 10 new pregnancies get a miscarriage date and no actual due date.
     */
    @Setting("pregnancy.miscarriage-percentage")
    @SettingName("Pregnancy - Miscarriage Percentage")
    @SettingDescription("The percentage probability of a miscarriage")
    private static Integer miscarriagePercentage = 30;

    /**
     * Gender accuracy rises from the starting value to this value. With 50, 99 and 2 hours, an
     * ultrasound after one hour reports the true gender with a probability of 74.
     */
    @Setting("pregnancy.gender-maximum-accuracy")
    @SettingName("Pregnancy - Maximum Gender Accuracy")
    @SettingDescription("The maximum accuracy percentage for genders")
    private static Integer genderMaximumAccuracy = 99;

    @Setting("pregnancy.gender-starting-accuracy")
    @SettingName("Pregnancy - Gender Starting Accuracy")
    @SettingDescription("The starting accuracy percentage for genders")
    private static Integer genderStartingAccuracy = 50;

    /**
     * This is the length of the ramp in hours. Any pregnancy older than this reports at the
     * maximum accuracy.
     */
    @Setting("pregnancy.gender-max-accuracy-hours")
    @SettingName("Pregnancy - Maximum Gender Accuracy Hours")
    @SettingDescription("The duration of time until the gender accuracy will be maximum")
    private static Integer genderMaxAccuracyHours = 2;

    /**
     * The actual range of 10 to 25 hours is wider than the estimated range of 10 to 20, so the
     * real due date can fall after any estimate the player was shown.
     */
    @Setting("pregnancy.actual-duration.maximum-hours")
    @SettingName("Pregnancy - Actual Maximum Duration hours")
    @SettingDescription("The maximum amount of time a pregnancy should take")
    private static Integer actualDurationMaximumHours = 25;

    @Setting("pregnancy.actual-duration.minimum-hours")
    @SettingName("Pregnancy - Actual Minimum Duration Hours")
    @SettingDescription("The minimum amount of time a pregnancy should take")
    private static Integer actualDurationMinimumHours = 10;

    @Setting("pregnancy.estimated-duration.maximum-hours")
    @SettingName("Pregnancy - Estimated Duration Maximum Hours")
    @SettingDescription("The maximum duration for a pregnancy estimation")
    private static Integer estimatedDurationMaximumHours = 20;

    @Setting("pregnancy.estimated-duration.minimum-hours")
    @SettingName("Pregnancy - Estimated Duration Minimum Hours")
    @SettingDescription("The minimum duration for a pregnancy estimation")
    private static Integer estimatedDurationMinimumHours = 10;

    /**
     * With the defaults, a mare is in heat for 8 of every 21 days. addNewPregnancy itself only
     * asks the mare's breeding state whether she is in heat.
     */
    @Setting("pregnancy.heat.cycle-duration.days")
    @SettingName("Pregnancy - Mare Heat Cycle Duration Days")
    @SettingDescription("The duration in days a heat cycle lasts for a mare")
    private static Integer mareHeatCycleDurationDays = 21;

    @Setting("pregnancy.heat.duration-days")
    @SettingName("Pregnancy - Mare Heat Duration Days")
    @SettingDescription("The duration in days a mare is in heat for within a cycle")
    private static Integer mareHeatDurationDays = 8;

    /**
     * This is compared with getAge().getMonths(), so a horse of 47 months is rejected and one of
     * 48 months is accepted.
     */
    @Setting("pregnancy.minimum-breeding-age.stallion")
    @SettingName("Pregnancy - Stallion Minimum Breeding Age")
    @SettingDescription("The minimum age in months for a stallion to breed")
    private static Integer minimumBreedingAgeMonthsStallion = 48;

    @Setting("pregnancy.minimum-breeding-age.mare")
    @SettingName("Pregnancy - Mare Minimum Breeding Age")
    @SettingDescription("The minimum age in months for a mare to breed")
    private static Integer minimumBreedingAgeMonthsMare = 48;

    /**
     * This is a chance per tick, so even small values add up over many ticks.
     */
    @Setting("pregnancy.stallion-find-mate.probability-per-tick")
    @SettingName("Pregnancy - Stallion Find Mate Probability Per Tick")
    @SettingDescription("The probability of a stallion deciding to find a mate on each tick")
    private static Float stallionFindMateProbabilityPerTick = 0.001F;

    @Setting("pregnancy.mare-accept-mate.intelligence-threshold")
    @SettingName("Pregnancy - Mare Accept Mate Intelligence Threshold")
    @SettingDescription("The value at which a mare is considered intelligent when it comes to breeding")
    private static Float mareAcceptMateIntelligenceThreshold = 0.5F;

    /**
     * This is the number of days after which breeding attempts are no longer remembered.
     */
    @Setting("pregnancy.mare-accept-mate.maximum-memory-days")
    @SettingName("Pregnancy - Mare Accept Mate Maximum Memory Days")
    @SettingDescription("The maximum amount of days breeding attempts will be remembered for")
    private static Integer mareAcceptMateMaximumMemoryDays = 30;


    public static Float getTwinsPercentage() {
        return twinsPercentage;
    }

    public static Integer getStillbornPercentage() {
        return stillbornPercentage;
    }

    public static Integer getMiscarriageMaximumHours() {
        return miscarriageMaximumHours;
    }

    public static Integer getMiscarriageMinimumHours() {
        return miscarriageMinimumHours;
    }

    public static Integer getMiscarriagePercentage() {
        return miscarriagePercentage;
    }

    public static Integer getGenderMaximumAccuracy() {
        return genderMaximumAccuracy;
    }

    public static Integer getGenderStartingAccuracy() {
        return genderStartingAccuracy;
    }

    public static Integer getGenderMaxAccuracyHours() {
        return genderMaxAccuracyHours;
    }

    public static Integer getActualDurationMaximumHours() {
        return actualDurationMaximumHours;
    }

    public static Integer getActualDurationMinimumHours() {
        return actualDurationMinimumHours;
    }

    public static Integer getEstimatedDurationMaximumHours() {
        return estimatedDurationMaximumHours;
    }

    public static Integer getEstimatedDurationMinimumHours() {
        return estimatedDurationMinimumHours;
    }

    public static Integer getMareHeatCycleDurationDays() {
        return mareHeatCycleDurationDays;
    }

    public static Integer getMareHeatDurationDays() {
        return mareHeatDurationDays;
    }

    public static Integer getMinimumBreedingAgeMonthsStallion() {
        return minimumBreedingAgeMonthsStallion;
    }

    public static Integer getMinimumBreedingAgeMonthsMare() {
        return minimumBreedingAgeMonthsMare;
    }

    public static Float getStallionFindMateProbabilityPerTick() {
        return stallionFindMateProbabilityPerTick;
    }

    public static Float getMareAcceptMateIntelligenceThreshold() {
        return mareAcceptMateIntelligenceThreshold;
    }

    public static Integer getMareAcceptMateMaximumMemoryDays() {
        return mareAcceptMateMaximumMemoryDays;
    }

    private PregnancySettings() {}
}
