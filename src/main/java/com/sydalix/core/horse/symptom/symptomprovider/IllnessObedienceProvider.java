/*
 * Obedience offset from illness, computed as the largest progress-weighted obedience rating among
 * active symptoms, with 1.0 as the result when none are active.
 */
package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.obedience.ObedienceProvider;
import com.sydalix.core.illness.symptom.IllnessSymptom;

public class IllnessObedienceProvider extends AbstractIllnessSymptomStatProvider implements ObedienceProvider {

    @Override
    public float getOffsetValue(EQHorse horse) {
        return getHorsesPercentageFromIllnesses(horse, IllnessSymptom::getObediencePercentage);
    }
}
