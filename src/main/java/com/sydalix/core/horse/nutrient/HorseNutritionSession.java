package com.sydalix.core.horse.nutrient;

import com.sydalix.core.nutrient.Nutrient;

/**
 * A service-level class that handles tasks related to the
 * horse's nutritional status in the system.
 */
public interface HorseNutritionSession {
    
    /**
     * Gets the horse nutrient value from the horse's id & the nutrient itself.
     * @param id of the horse
     * @param nutrient type, available via {@link Nutrient}
     * @return a double value, representing the nutrient.
     */
    double getValueForNutrient(int id, Nutrient nutrient);

    /**
     * Formatted form of the same value returned by getValueForNutrient.
     */
    String getDisplayValueForNutrient(int id, Nutrient nutrient);

    /**
     * Value, display text and status gathered in one object for a single nutrient.
     */
    HorseNutrientInfo getInfoForNutrient(int horseId, Nutrient nutrient);
    
    /**
     * Gets the horse nutrition value from the target's {@link HorseNutrition}
     * @param nutrition {@link HorseNutrition} data object.
     * @param nutrient type, available via {@link Nutrient}
     * @return a double value, representing the nutrient.
     */
    double getNutritionValueFromHorseNutrition(HorseNutrition nutrition, Nutrient nutrient);
    
    /**
     * Gets the horse calories value from the target's id.
     * @param id target horse id
     * @return a double value, representing the horse's calories.
     */
    double getHorsesCalories(int id);

}
