/*
 * Holds horse tuning values as private static fields, each tagged with a settings key, display
 * name and description, and exposes them through static getters that hold no logic of their own.
 * The fields are not final, so any assignment to one changes what every later caller of its getter
 * sees. Boxed fields (Double, Integer, Float) can hold null and their getters pass that through,
 * while the primitive fields from the recent-action memory onward always hold a number. The
 * private constructor keeps the class from being instantiated from outside, so it is used only
 * through its static getters.
 */
package com.sydalix.core.horse;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class HorseSettings {

    /**
     * Per-minute calorie defaults for the five paces rise with the pace: 10.4 idle, 16.7 walk,
     * 41.7 trot, 82.4 canter and 164.8 gallop.
     */
    @Setting("horse.ride-calories.minute.none")
    @SettingName("Horse - Idle Calorie Burn")
    @SettingDescription("How many calories are burned per minute of not riding")
    private static Double rideCaloriesMinuteNone = 10.4;
    /**
     * Walking burns about 1.6 times the idle rate at defaults (16.7 against 10.4).
     */
    @Setting("horse.ride-calories.minute.walk")
    @SettingName("Horse - Walk Calorie Burn")
    @SettingDescription("How many calories are burned per minute of walking")
    private static Double rideCaloriesMinuteWalk = 16.7;
    /**
     * The trot default is about 2.5 times the walk rate (41.7 against 16.7).
     */
    @Setting("horse.ride-calories.minute.trot")
    @SettingName("Horse - Trot Calorie Burn")
    @SettingDescription("How many calories are burned per minute of trotting")
    private static Double rideCaloriesMinuteTrot = 41.7;
    /**
     * The step from trot to canter roughly doubles the rate (41.7 to 82.4).
     */
    @Setting("horse.ride-calories.minute.canter")
    @SettingName("Horse - Canter Calorie Burn")
    @SettingDescription("How many calories are burned per minute of cantering")
    private static Double rideCaloriesMinuteCanter = 82.4;
    /**
     * Exactly double the canter default (2 × 82.4 = 164.8), so one galloping minute equals about
     * 15.8 idle minutes at defaults.
     */
    @Setting("horse.ride-calories.minute.gallop")
    @SettingName("Horse - Gallop Calorie Burn")
    @SettingDescription("How many calories are burned per minute of galloping")
    private static Double rideCaloriesMinuteGallop = 164.8;

    /**
     * Default owner trust is 50, which is 20 points above the non-owner default below.
     */
    @Setting("horse.trust.initial-owner")
    @SettingName("Horse - Initial Owner Trust")
    @SettingDescription("The initial trust points between a horse and its owner")
    private static Integer trustInitialOwner = 50;
    /**
     * A separate key from owner trust, so the two can be changed independently; the default is 30.
     */
    @Setting("horse.trust.non-owner")
    @SettingName("Horse - None Owner Trust")
    @SettingDescription("The initial trust points between a horse and a non owner")
    private static Integer trustNonOwner = 30;

    /**
     * Measured in whole days; the default registration lasts 30 days.
     */
    @Setting("horse.stud-registration.duration-days")
    @SettingName("Horse - Stud Registration Duration Days")
    @SettingDescription("How long in days a stud registration lasts")
    private static Integer studRegistrationDurationDays = 30;

    /**
     * Written as 30 * 12, so the default cap is 360 months, kept in months rather than years.
     */
    @Setting("horse.create.maximum-age-months")
    @SettingName("Horse - Maximum Create Age Months")
    @SettingDescription("The maximum age in months that a new horse can be set to")
    private static Integer createMaximumAgeMonths = 30 * 12;

    /**
     * A Double, so the cost can carry a fractional part; the default is 50.0.
     */
    @Setting("horse.death-registration.cost")
    @SettingName("Horse - Death Registration Cost")
    @SettingDescription("The cost to register the death of a horse")
    private static Double deathRegistrationCost = 50.0;

    /**
     * Horse and player XP rates use separate keys; at the default of 1, a 45-minute ride is worth
     * 45 XP on this rate.
     */
    @Setting("horse.xp-per-riding-minute")
    @SettingName("Horse - Horse XP Per Riding Minute")
    @SettingDescription("How much XP a horse gets for a minute of being moved during riding")
    private static Integer xpPerRidingMinute = 1;

    /**
     * Also defaults to 1, so horse and player gain XP at the same rate until one key is changed.
     */
    @Setting("horse.xp-player-per-riding-minute")
    @SettingName("Horse - Player XP Per Riding Minute")
    @SettingDescription("How much XP a player gets for a minute of being moved during riding")
    private static Integer xpPlayerPerRidingMinute = 1;

    /**
     * At the default of 28 days, growth averages about 3.6 percentage points per day (100 / 28).
     */
    @Setting("horse.hoof-maximum-length-days")
    @SettingName("Horse - Hoof Maximum Length Days")
    @SettingDescription("How long it takes horses hooves to go from 0 to 100 percent")
    private static Integer hoofMaximumLengthDays = 28;

    /**
     * Paired with the warning setting below; the defaults are 10 seconds for the reduction and 5
     * for the warning.
     */
    @Setting("horse.speed-reduction-seconds")
    @SettingName("Horse - Speed Reduction Seconds")
    @SettingDescription("How long in seconds before a horses speed will reduce if no input is given when the horse has 100% control score")
    private static Integer speedReductionSeconds = 10;

    /**
     * The default warning time, 5 seconds, is half the default reduction delay of 10.
     */
    @Setting("horse.speed-reduction-warning-seconds")
    @SettingName("Horse - Speed Reduction Warning Seconds")
    @SettingDescription("How long in seconds the horse speed reduction warning shows before reducing")
    private static Integer speedReductionWarningSeconds = 5;

    /**
     * Measured in minutes, unlike most cool-downs here, which use seconds; the default is 1
     * minute.
     */
    @Setting("horse.breeding.attempt-cool-down-minutes")
    @SettingName("Horse - Breeding Attempt Cool Down Minutes")
    @SettingDescription("How long in minutes the breeding cool down is")
    private static Integer breedingAttemptCoolDownMinutes = 1;

    /**
     * Written as 6 * 14, which is 84 months; the lowest and highest start defaults are equal, so
     * the default start range has zero width.
     */
    @Setting("horse.grey.range.start-months.lowest")
    @SettingName("Horse - Grey Range Min Start Months")
    @SettingDescription("The lower value for the base start age months for calculating a horses grey age")
    private static Integer horseGreyStartMonthsLowest = 6 * 14;

    /**
     * Same default as the lowest start value, 84 months.
     */
    @Setting("horse.grey.range.start-months.highest")
    @SettingName("Horse - Grey Range Max Start Months")
    @SettingDescription("The upper value for the base start age months for calculating a horses grey age")
    private static Integer horseGreyStartMonthsHighest = 6 * 14;

    /**
     * Written as 12 * 10, which is 120 months, so the default finish is 36 months after the
     * default start (120 − 84); this range also has zero width by default.
     */
    @Setting("horse.grey.range.finish-months.lowest")
    @SettingName("Horse - Grey Range Min End Months")
    @SettingDescription("The lower value for the base finish age months for calculating a horses grey age")
    private static Integer horseGreyFinishMonthsLowest = 12 * 10;

    /**
     * Same default as the lowest finish value, 120 months.
     */
    @Setting("horse.grey.range.finish-months.highest")
    @SettingName("Horse - Grey Range Max End Months")
    @SettingDescription("The upper value for the base finish age months for calculating a horses grey age")
    private static Integer horseGreyFinishMonthsHighest = 12 * 10;

    /**
     * The three animation durations default to 30 seconds for resting, 15 for grazing and 5 for
     * pawing.
     */
    @Setting("horse.animation.resting.duration-seconds")
    @SettingName("Horse - Resting Animation Duration Seconds")
    @SettingDescription("How long in seconds to play the resting animation before changing")
    private static Integer restingAnimationDurationSeconds = 30;

    @Setting("horse.animation.grazing.duration-seconds")
    @SettingName("Horse - Grazing Animation Duration Seconds")
    @SettingDescription("How long in seconds to play the grazing animation before changing")
    private static Integer grazingAnimationDurationSeconds = 15;

    /**
     * The key says "pawning" while the field and getter say "pawing", so anything that reads this
     * value by key must use the key exactly as written.
     */
    @Setting("horse.animation.pawning.duration-seconds")
    @SettingName("Horse - Pawning Animation Duration Seconds")
    @SettingDescription("How long in seconds to play the pawing animation before changing")
    private static Integer pawingAnimationDurationSeconds = 5;

    /**
     * At the default player rate of 1 XP per riding minute, reaching 1000 XP by riding alone takes
     * 1000 minutes, about 16.7 hours.
     */
    @Setting("horse.breeding.player-xp-needed")
    @SettingName("Horse - Breeding Player XP Needed")
    @SettingDescription("How much XP a player needs to be able to breed")
    private static Integer breedingPlayerXpNeeded = 1000;

    /**
     * Measured in seconds, with a default of 3.
     */
    @Setting("horse.teleport.cool-down-seconds")
    @SettingName("Horse - Horse Teleport Cool Down Seconds")
    @SettingDescription("How many seconds a player must wait to teleport a horse again")
    private static Integer teleportHorseCoolDownSeconds = 3;

    /**
     * The key carries no unit, while the field and getter name it in hours; at 24 hours the value
     * falls about 4.17 points per hour (100 / 24).
     */
    @Setting("horse.hoof-clean-percentage-duration")
    @SettingName("Horse - Hoof clean percentage duration")
    @SettingDescription("How long the hoof clean percentage takes to go from 100 to 0")
    private static Integer hoofCleanPercentageDurationHours = 24;

    /**
     * Same default as the hoof clean duration, 24 hours, but under its own key, so the two can
     * differ.
     */
    @Setting("horse.clean-percentage-duration")
    @SettingName("Horse - Clean percentage duration")
    @SettingDescription("How long the clean percentage takes to go from 100 to 0")
    private static Integer cleanPercentageDurationHours = 24;

    /**
     * A count of attempts, not a time; the default is 10.
     */
    @Setting("horse.provision-failed-find-attempt-notification")
    @SettingName("Horse - Failed provision find attempt notification")
    @SettingDescription("How many failed attempts to find food before the player gets a notification")
    private static Integer failedProvisionFindAttemptNotification = 10;

    /**
     * The no-control and full-control values are the ends of a control scale, running from 2
     * seconds down to 0, so by default full control removes the delay.
     */
    @Setting("horse.speed-increase-delay-seconds.no-control")
    @SettingName("Horse - Speed increase seconds no control")
    @SettingDescription("How long in seconds the speed increase delay should be with no control")
    private static Integer speedIncreaseDelaySecondsNoControl = 2;

    @Setting("horse.speed-increase-delay-seconds.full-control")
    @SettingName("Horse - Speed increase seconds full control")
    @SettingDescription("How long in seconds the speed increase delay should be with full control")
    private static Integer speedIncreaseDelaySecondsFullControl = 0;

    /**
     * Unlike the speed delay, the no-steering rotation cap (13) is higher than the full-steering
     * cap (9), so at defaults less control permits a larger turn per tick.
     */
    @Setting("horse.maximum-y-rotation.no-steering")
    @SettingName("Horse - Maximum Y rotation no steering")
    @SettingDescription("The maximum Y rotation per tick for a horse with no steering control")
    private static Float maximumYRotationNoSteering = 13.0f;

    @Setting("horse.maximum-y-rotation.full-steering")
    @SettingName("Horse - Maximum Y rotation full steering")
    @SettingDescription("The maximum Y rotation per tick for a horse with full steering control")
    private static Float maximumYRotationFullSteering = 9.0f;

    /**
     * The default search radius, 30.0, is 20 times this 1.5 consume distance.
     */
    @Setting("horse.provision-container.consume-distance")
    @SettingName("Horse - Provision Container Consume Distance")
    @SettingDescription("The maximum distance a horse needs to be from a provision container to consume")
    private static Double provisionContainerConsumeDistance = 1.5;

    @Setting("horse.provision-container.search-radius")
    @SettingName("Horse - Provision Container Search Radius")
    @SettingDescription("The search radius for horses looking for provision containers")
    private static Double provisionContainerSearchRadius = 30.0;

    /**
     * An Integer count of blocks, with a default of 15; the panic duration below is separate and
     * defaults to 10 seconds.
     */
    @Setting("horse.lightning-fear-distance-blocks")
    @SettingName("Horse - Lightning Fear Distance Blocks")
    @SettingDescription("How close lightning has to be to a horse to scare it")
    private static Integer lightningFearDistanceBlocks = 15;

    @Setting("horse.lightning-panic-duration-seconds")
    @SettingName("Horse - Lighting Panic Duration Seconds")
    @SettingDescription("How long a horse will panic for if scared by lightning")
    private static Integer lightningPanicDurationSeconds = 10;

    /**
     * Stored as 20.0 rather than 0.2, so comparisons against it must use a percentage on the same
     * scale.
     */
    @Setting("horse.wander.minimum-stamina-percentage")
    @SettingName("Horse - Wander Minimum Stamina Percentage")
    @SettingDescription("What the horses minimum stamina percentage should be to wander")
    private static Double wanderMinimumStaminaPercentage = 20.0;

    /**
     * The default lower bound is 5 seconds; the upper bound below defaults to 15.
     */
    @Setting("horse.wander.speed-change-seconds.minimum")
    @SettingName("Horse - Wander Minimum Speed Change Seconds")
    @SettingDescription("The minimum seconds between speed changes for wandering horses")
    private static Integer wanderMinimumSpeedChangeSeconds = 5;

    @Setting("horse.wander.speed-change-seconds.maximum")
    @SettingName("Horse - Wander Maximum Speed Change Seconds")
    @SettingDescription("The maximum seconds between speed changes for wandering horses")
    private static Integer wanderMaximumSpeedChangeSeconds = 15;

    /**
     * A Double with a default of 1.5.
     */
    @Setting("horse.speed.base-height")
    @SettingName("Horse - Base Speed Height")
    @SettingDescription("The default height for base horse gait speeds")
    private static Double baseSpeedHeight = 1.5;

    /**
     * At 5.0 per repeat, 20 repeats add 100 percentage points.
     */
    @Setting("horse.obedience.increase-per-repeating-command")
    @SettingName("Horse - Obedience Increase Per Repeating Command")
    @SettingDescription("The obedience Percentage increase per repeating command")
    private static Double obedienceIncreasePerRepeatingCommand = 5.0;

    /**
     * From this field on, every field is a primitive (int, double or float), so its getter can
     * never return null.
     */
    @Setting("horse.action.recent-action-memory")
    @SettingName("Horse - Recent Action Memory")
    @SettingDescription("How many seconds horses will remember actions for when building associations")
    private static int recentActionMemorySeconds = 60;

    /**
     * At 0.01 per ride hour, 100 ride hours wear the hooves by 1 percentage point.
     */
    @Setting("horse.hoof.wear-percentage-per-ride-hour")
    @SettingName("Horse - Hoof Wear Percentage Per Ride Hour")
    @SettingDescription("How much the horses hooves wear per ride hour")
    private static double hoofWearPercentagePerRideHour = 0.01;

    /**
     * Hard ground is the 1.0 baseline; the soft and loose defaults step down by 0.2 each, to 0.8
     * and 0.6.
     */
    @Setting("horse.hoof.traction.hard.base")
    @SettingName("Horse - Base Hoof Hard Traction")
    @SettingDescription("The base hoof traction when on hard ground")
    private static float baseHardGroundTraction = 1.0f;

    @Setting("horse.hoof.traction.soft.base")
    @SettingName("Horse - Base Hoof Soft Traction")
    @SettingDescription("The base hoof traction when on soft ground")
    private static float baseSoftGroundTraction = 0.8f;

    @Setting("horse.hoof.traction.loose.base")
    @SettingName("Horse - Base Hoof Loose Traction")
    @SettingDescription("The base hoof traction when on loose ground")
    private static float baseLooseGroundTraction = 0.6f;

    /**
     * An int, unlike the Double search radius, so this distance is always a whole number; the
     * default is 50.
     */
    @Setting("horse.random-wander.distance")
    @SettingName("Horse - Maximum Random Wander Distance")
    @SettingDescription("The maximum distance a horse will look for for any wandering goals")
    private static int maximumRandomWanderDistance = 50;

    /**
     * At 10 grams per graze, 100 grazes yield a kilogram.
     */
    @Setting("horse.graze.grams-per-graze")
    @SettingName("Horse - Grams Of Food Per Graze")
    @SettingDescription("The grams of food per graze")
    private static int gramsOfFoodFromGraze = 10;

    /**
     * A float shared by all horses, with a default of 20.0.
     */
    @Setting("horse.base-jump.value")
    @SettingName("Horse - Base Jump Value")
    @SettingDescription("The base jump value for all horses")
    private static float baseJumpValue = 20.0f;

    /**
     * Each getter reads its field at call time, so a caller that stores the result keeps the old
     * value after the field changes.
     */
    public static Double getRideCaloriesMinuteNone() {
        return rideCaloriesMinuteNone;
    }

    public static Double getRideCaloriesMinuteWalk() {
        return rideCaloriesMinuteWalk;
    }

    public static Double getRideCaloriesMinuteTrot() {
        return rideCaloriesMinuteTrot;
    }

    public static Double getRideCaloriesMinuteCanter() {
        return rideCaloriesMinuteCanter;
    }

    public static Double getRideCaloriesMinuteGallop() {
        return rideCaloriesMinuteGallop;
    }

    public static Integer getTrustNonOwner() {
        return trustNonOwner;
    }

    public static Integer getTrustInitialOwner() {
        return trustInitialOwner;
    }

    public static Integer getStudRegistrationDurationDays() {
        return studRegistrationDurationDays;
    }

    public static Integer getCreateMaximumAgeMonths() {
        return createMaximumAgeMonths;
    }

    public static Double getDeathRegistrationCost() {
        return deathRegistrationCost;
    }

    public static Integer getXpPerRidingMinute() {
        return xpPerRidingMinute;
    }

    public static Integer getXpPlayerPerRidingMinute() {
        return xpPlayerPerRidingMinute;
    }

    public static Integer getHoofMaximumLengthDays() {
        return hoofMaximumLengthDays;
    }

    public static Integer getSpeedReductionSeconds() {
        return speedReductionSeconds;
    }

    public static Integer getSpeedReductionWarningSeconds() {
        return speedReductionWarningSeconds;
    }

    public static Integer getBreedingAttemptCoolDownMinutes() {
        return breedingAttemptCoolDownMinutes;
    }

    public static Integer getHorseGreyStartMonthsLowest() {
        return horseGreyStartMonthsLowest;
    }

    public static Integer getHorseGreyStartMonthsHighest() {
        return horseGreyStartMonthsHighest;
    }

    public static Integer getHorseGreyFinishMonthsLowest() {
        return horseGreyFinishMonthsLowest;
    }

    public static Integer getHorseGreyFinishMonthsHighest() {
        return horseGreyFinishMonthsHighest;
    }

    public static Integer getRestingAnimationDurationSeconds() {
        return restingAnimationDurationSeconds;
    }

    public static Integer getGrazingAnimationDurationSeconds() {
        return grazingAnimationDurationSeconds;
    }

    public static Integer getPawingAnimationDurationSeconds() {
        return pawingAnimationDurationSeconds;
    }

    public static Integer getBreedingPlayerXpNeeded() {
        return breedingPlayerXpNeeded;
    }

    public static Integer getTeleportHorseCoolDownSeconds() {
        return teleportHorseCoolDownSeconds;
    }

    public static Integer getHoofCleanPercentageDurationHours() {
        return hoofCleanPercentageDurationHours;
    }

    public static Integer getCleanPercentageDurationHours() {
        return cleanPercentageDurationHours;
    }

    public static Integer getFailedProvisionFindAttemptNotification() {
        return failedProvisionFindAttemptNotification;
    }

    public static Integer getSpeedIncreaseDelaySecondsNoControl() {
        return speedIncreaseDelaySecondsNoControl;
    }

    public static Integer getSpeedIncreaseDelaySecondsFullControl() {
        return speedIncreaseDelaySecondsFullControl;
    }

    public static Float getMaximumYRotationNoSteering() {
        return maximumYRotationNoSteering;
    }

    public static Float getMaximumYRotationFullSteering() {
        return maximumYRotationFullSteering;
    }

    public static Double getProvisionContainerConsumeDistance() {
        return provisionContainerConsumeDistance;
    }

    public static Double getProvisionContainerSearchRadius() {
        return provisionContainerSearchRadius;
    }

    public static Integer getLightningFearDistanceBlocks() {
        return lightningFearDistanceBlocks;
    }

    public static Integer getLightningPanicDurationSeconds() {
        return lightningPanicDurationSeconds;
    }

    public static Double getWanderMinimumStaminaPercentage() {
        return wanderMinimumStaminaPercentage;
    }

    public static Integer getWanderMinimumSpeedChangeSeconds() {
        return wanderMinimumSpeedChangeSeconds;
    }

    public static Integer getWanderMaximumSpeedChangeSeconds() {
        return wanderMaximumSpeedChangeSeconds;
    }

    public static Double getBaseSpeedHeight() {
        return baseSpeedHeight;
    }

    public static Double getObedienceIncreasePerRepeatingCommand() {
        return obedienceIncreasePerRepeatingCommand;
    }

    public static int getRecentActionMemorySeconds() {
        return recentActionMemorySeconds;
    }

    public static double getHoofWearPercentagePerRideHour() {
        return hoofWearPercentagePerRideHour;
    }

    public static float getBaseSoftGroundTraction() {
        return baseSoftGroundTraction;
    }

    public static float getBaseHardGroundTraction() {
        return baseHardGroundTraction;
    }

    public static float getBaseLooseGroundTraction() {
        return baseLooseGroundTraction;
    }

    public static int getMaximumRandomWanderDistance() {
        return maximumRandomWanderDistance;
    }

    public static int getGramsOfFoodFromGraze() {
        return gramsOfFoodFromGraze;
    }

    public static float getBaseJumpValue() {
        return baseJumpValue;
    }

    private HorseSettings() {}
}
