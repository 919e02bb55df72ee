/*
 * Restlessness offset factor, the highest of each active symptom's restlessness rating
 * interpolated from 1.0 by its progress percentage; defaults to 1.0.
 */
package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.restless.RestlessProvider;
import com.sydalix.core.illness.symptom.IllnessSymptom;

public class IllnessRestlessProvider extends AbstractIllnessSymptomStatProvider implements RestlessProvider {

    @Override
    public float getOffsetFactor(EQHorse horse) {
        return getHorsesPercentageFromIllnesses(horse, IllnessSymptom::getRestlessnessPercentage);
    }

}
