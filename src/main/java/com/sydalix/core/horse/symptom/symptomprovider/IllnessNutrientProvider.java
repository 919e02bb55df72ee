package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.nutrient.HorseNutrientStatProvider;
import com.sydalix.core.illness.symptom.IllnessSymptomNutrient;
import com.sydalix.core.nutrient.Nutrient;

/**
 * Multiplier for one nutrient, taken from the nutrient entries of each active symptom.
 */
public class IllnessNutrientProvider extends AbstractIllnessSymptomStatProvider implements HorseNutrientStatProvider {

    @Override
    public float getFactorFromNutrient(EQHorse horse, Nutrient nutrient) {
        // Within one symptom, only entries for this nutrient count, and the largest one is used; a
        // symptom with no entry for it yields 100, the neutral percentage.
        return getHorsesPercentageFromIllnesses(horse, symptom -> symptom.getNutrients().stream()
                .filter(s -> s.getNutrient().equals(nutrient))
                .map(IllnessSymptomNutrient::getPercentage)
                .map(v -> (float) v.intValue())
                .max(Float::compare)
                .orElse(100.0f));
    }

}
