/*
 * Holds only a horse and answers every nutrition query by passing the horse's id to the shared
 * session service.
 */
package com.sydalix.core.horse.nutrient;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.AbstractHorseAccessor;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.nutrient.Nutrient;

/**
 * Gives access to a horse's nutritional values through the
 * {@link HorseNutritionSession}.
 */
public class HorseNutritionAccessor extends AbstractHorseAccessor {

    /**
     * Static, so one session serves every accessor; it must be injected before any getter runs, or
     * the call fails with a NullPointerException.
     */
    @Service private static HorseNutritionSession horseNutritionSession;

    public HorseNutritionAccessor(EQHorse horse) {
        super(horse);
    }

    public double getNutrientValue(Nutrient nutrient) {
        return horseNutritionSession.getValueForNutrient(this.horse.getId(), nutrient);
    }

    public String getNutrientDisplayValue(Nutrient nutrient) {
        return horseNutritionSession.getDisplayValueForNutrient(this.horse.getId(), nutrient);
    }

    /**
     * Returns value, display text and status together from a single session call.
     */
    public HorseNutrientInfo getInfoForNutrient(Nutrient nutrient) {
        return horseNutritionSession.getInfoForNutrient(this.horse.getId(), nutrient);
    }

    public double getCalories() {
        return horseNutritionSession.getHorsesCalories(this.horse.getId());
    }
}
