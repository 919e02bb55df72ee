/*
 * Spookiness offset returned as a plain multiplier: the largest progress-scaled spookiness rating
 * among active symptoms, or 1.0 when none are active.
 */
package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.spook.SpookProvider;
import com.sydalix.core.illness.symptom.IllnessSymptom;

public class IllnessSpookProvider extends AbstractIllnessSymptomStatProvider implements SpookProvider {

    @Override
    public float getOffsetPercentage(EQHorse horse) {
        return getHorsesPercentageFromIllnesses(horse, IllnessSymptom::getSpookinessPercentage);
    }

}
