/*
 * Heart-rate factor from illness: a symptom rated 120 at 50 percent progress contributes 1.1, and
 * the largest contribution among active symptoms, or 1.0, is returned.
 */
package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.heart.HorseHeartRateProvider;
import com.sydalix.core.illness.symptom.IllnessSymptom;

public class IllnessHeartRateProvider extends AbstractIllnessSymptomStatProvider implements HorseHeartRateProvider {

    @Override
    public float getHeartRateFactor(EQHorse horse) {
        return getHorsesPercentageFromIllnesses(horse, IllnessSymptom::getHeartRatePercentage);
    }

}
