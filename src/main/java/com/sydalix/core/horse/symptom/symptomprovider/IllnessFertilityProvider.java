/*
 * Reports fertility as a multiplier from active illness symptoms: each fertility rating is blended
 * toward 1.0 by symptom progress, and the highest result is returned.
 */
package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.fertility.HorseFertilityStatProvider;
import com.sydalix.core.illness.symptom.IllnessSymptom;

public class IllnessFertilityProvider extends AbstractIllnessSymptomStatProvider implements HorseFertilityStatProvider {

    @Override
    public float getFertilityFactor(EQHorse horse) {
        return getHorsesPercentageFromIllnesses(horse, IllnessSymptom::getFertilityPercentage);
    }

}
