/*
 * Supplies the horse's appetite factor as the largest progress-scaled appetite rating among its
 * active illness symptoms, falling back to 1.0 when none are active.
 */
package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.appetite.HorseAppetiteProvider;
import com.sydalix.core.illness.symptom.IllnessSymptom;

public class IllnessAppetiteProvider extends AbstractIllnessSymptomStatProvider implements HorseAppetiteProvider {

    @Override
    public float getAppetiteFactor(EQHorse horse) {
        return getHorsesPercentageFromIllnesses(horse, IllnessSymptom::getAppetitePercentage);
    }

}
