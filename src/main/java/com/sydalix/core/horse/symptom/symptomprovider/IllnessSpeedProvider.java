/*
 * Speed offset factor from illness; a fully progressed symptom rated 0 gives 0.0, but any other
 * active symptom scoring higher replaces it, since the maximum is kept.
 */
package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stats.HorseSpeedStatProvider;
import com.sydalix.core.illness.symptom.IllnessSymptom;

public class IllnessSpeedProvider extends AbstractIllnessSymptomStatProvider implements HorseSpeedStatProvider {

    @Override
    public float getSpeedOffsetFactor(EQHorse horse) {
        return getHorsesPercentageFromIllnesses(horse, IllnessSymptom::getSpeedPercentage);
    }

}
