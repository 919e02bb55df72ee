/*
 * Metabolism factor taken from active illness symptoms; a rating of 100 or zero progress leaves a
 * symptom neutral at 1.0, and the maximum value is returned.
 */
package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.metabolism.HorseMetabolismStatProvider;
import com.sydalix.core.illness.symptom.IllnessSymptom;

public class IllnessMetabolismProvider extends AbstractIllnessSymptomStatProvider implements HorseMetabolismStatProvider {

    @Override
    public float getMetabolismFactor(EQHorse horse) {
        return getHorsesPercentageFromIllnesses(horse, IllnessSymptom::getMetabolismPercentage);
    }

}
