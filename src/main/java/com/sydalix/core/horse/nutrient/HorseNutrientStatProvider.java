package com.sydalix.core.horse.nutrient;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.nutrient.Nutrient;

/**
 * Supplies the per-nutrient factor that scales a nutrient's effect on a given horse.
 */
public interface HorseNutrientStatProvider {
    
    /**
     * Returns the factor to apply for the given nutrient's effect on the horse.
     *
     * @param horse the {@link EQHorse} being considered
     * @param nutrient the {@link Nutrient} that is being considered
     * @return the factor for that nutrient
     */
    float getFactorFromNutrient(EQHorse horse, Nutrient nutrient);
}
