/*
 * Jump offset factor drawn from each active symptom's jump rating scaled by its progress; the
 * largest wins, and no active symptoms gives 1.0.
 */
package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stats.HorseJumpStatProvider;
import com.sydalix.core.illness.symptom.IllnessSymptom;

public class IllnessJumpProvider extends AbstractIllnessSymptomStatProvider implements HorseJumpStatProvider {

    @Override
    public float getJumpOffsetFactor(EQHorse horse) {
        return getHorsesPercentageFromIllnesses(horse, IllnessSymptom::getJumpPercentage);
    }

}
