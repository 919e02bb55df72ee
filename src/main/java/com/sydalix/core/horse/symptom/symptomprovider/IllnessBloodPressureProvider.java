/*
 * Supplies separate systolic and diastolic factors, each the largest progress-scaled rating of its
 * own kind among active symptoms; the two are computed independently, so they may come from
 * different symptoms.
 */
package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.blood.HorseBloodPressureProvider;
import com.sydalix.core.illness.symptom.IllnessSymptom;

public class IllnessBloodPressureProvider extends AbstractIllnessSymptomStatProvider implements HorseBloodPressureProvider {

    @Override
    public float getSystolicFactor(EQHorse horse) {
        return getHorsesPercentageFromIllnesses(horse, IllnessSymptom::getSystolicBloodPressurePercentage);
    }

    @Override
    public float getDiastolicFactor(EQHorse horse) {
        return getHorsesPercentageFromIllnesses(horse, IllnessSymptom::getDiastolicBloodPressurePercentage);
    }

}
