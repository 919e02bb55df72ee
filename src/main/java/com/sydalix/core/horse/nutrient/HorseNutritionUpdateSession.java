package com.sydalix.core.horse.nutrient;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.ride.HorseGaitTimes;

import java.util.List;

public interface HorseNutritionUpdateSession {

    /**
     * Initialises the nutrition values of a horse, all set to zero
     *
     * @param horseId The horseId to set the default nutrition values for
     */
    void initialiseHorsesNutrients(int horseId);

    /**
     * Gives nutrients to the given horse
     *
     * @param requests List of nutrient update requests to give nutrients
     */
    void giveNutrientsToHorse(int horseId, List<? extends NutrientValueMapping> requests);

    /**
     * Removes calories for time spent standing, using the halt gait's burn rate.
     */
    void takeNutrientsForIdleHours(EQHorse horse, double idleHours);

    /**
     * Removes calories for time spent in each gait, using each gait's burn rate.
     */
    void takeNutrientsForSpeeds(EQHorse horse, HorseGaitTimes gaitTimes);

}
