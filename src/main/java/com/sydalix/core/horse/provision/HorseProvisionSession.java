package com.sydalix.core.horse.provision;

import com.sydalix.core.horse.EQHorse;

import java.time.Duration;
import java.util.Optional;

public interface HorseProvisionSession {

    /**
     * Gets the current time delta relative to now of when the horse last ate some food.
     *
     * @param horse the horse to get the time delta for
     * @return if the horse has eaten before, a duration; empty otherwise
     */
    Optional<Duration> getDurationSinceHorseLastAte(EQHorse horse);

    /**
     * Gets the current time delta relative to now of when the horse last drank.
     *
     * @param horse the horse to get the time delta for
     * @return if the horse has drunk before, a duration; empty otherwise
     */
    Optional<Duration> getDurationSinceHorseLastDrank(EQHorse horse);

    /**
     * Gets how much food a horse has consumed in the past duration provided.
     *
     * @param horseId  the id of the horse
     * @param duration the time duration to search
     * @return the amount in grams the horse ate in the time frame provided
     */
    double getGramsOfFoodConsumedInPastDuration(int horseId, Duration duration);

    /**
     * Gets how much food a horse has consumed in the past duration provided, which was expired at time of eating.
     *
     * @param horseId  the id of the horse
     * @param duration the time duration to search
     * @return the amount in grams the horse ate in the time frame provided
     */
    double getGramsOfExpiredFoodConsumedInPastDuration(int horseId, Duration duration);

    /**
     * Gets how much food a horse has consumed in the past duration provided, which was spoiled at time of eating.
     *
     * @param horseId  the id of the horse
     * @param duration the time duration to search
     * @return the amount in grams the horse ate in the time frame provided
     */
    double getGramsOfSpoiledFoodConsumedInPastDuration(int horseId, Duration duration);

    /**
     * Gets how much drink a horse has consumed in the past duration provided.
     *
     * @param horseId  the id of the horse
     * @param duration the time duration to search
     * @return the amount in grams the horse drank in the time frame provided
     */
    double getGramsOfDrinkConsumedInPastDuration(int horseId, Duration duration);

    /**
     * Gets how much drink a horse has consumed in the past duration provided, which was expired at time of drinking.
     *
     * @param horseId  the id of the horse
     * @param duration the time duration to search
     * @return the amount in grams the horse drank in the time frame provided
     */
    double getGramsOfExpiredDrinkConsumedInPastDuration(int horseId, Duration duration);

    /**
     * Gets how much drink a horse has consumed in the past duration provided, which was spoiled at time of drinking.
     *
     * @param horseId  the id of the horse
     * @param duration the time duration to search
     * @return the amount in grams the horse drank in the time frame provided
     */
    double getGramsOfSpoiledDrinkConsumedInPastDuration(int horseId, Duration duration);

    /**
     * Gets the percentage of a horse's fullness.
     *
     * @param horse the horse to determine the percentage state for
     * @return the fullness as a percentage
     */
    double getFullnessPercentage(EQHorse horse);

    /**
     * Gets the percentage of a horse's fullness with the passed grams offset.
     *
     * @param horse the horse to determine the percentage state for
     * @param grams the offset to apply
     * @return the fullness as a percentage
     */
    double getFullnessPercentageWithOffset(EQHorse horse, double grams);

    /**
     * Gets the percentage of a horse's hydration.
     *
     * @param horse the horse to determine the percentage state for
     * @return the hydration as a percentage
     */
    double getHydrationPercentage(EQHorse horse);

    /**
     * Gets the percentage of a horse's hydration with the passed grams offset.
     *
     * @param horse the horse to determine the percentage state for
     * @param grams the offset to apply
     * @return the hydration as a percentage
     */
    double getHydrationPercentageWithOffset(EQHorse horse, double grams);
}
