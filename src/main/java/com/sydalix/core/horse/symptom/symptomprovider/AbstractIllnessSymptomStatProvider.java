package com.sydalix.core.horse.symptom.symptomprovider;

import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.symptom.HorseSymptom;
import com.sydalix.core.illness.symptom.IllnessSymptom;

import java.util.List;
import java.util.function.ToDoubleFunction;

/**
 * Shared base for the illness stat providers, which turn a horse's active symptoms into one
 * multiplier.
 */
public abstract class AbstractIllnessSymptomStatProvider {

    // Strongest scaled effect among the active symptoms, or 1.0 when the horse has none.
    float getHorsesPercentageFromIllnesses(EQHorse horse, ToDoubleFunction<IllnessSymptom> percentageFunction) {
        List<HorseSymptom> symptoms = horse.getSymptoms().getActive();
        return symptoms.stream()
                .map(symptom -> {
                    // Example: a symptom rating of 50 at 80 percent progress gives
                    // 1 - (1 - 0.5) * 0.8 = 0.6; the largest such value wins.
                    float valueFromSymptom = (float) (percentageFunction.applyAsDouble(symptom.getSymptom()) / 100);
                    float horsesCurrentValue = (float) (symptom.getPercentage() / 100.0);
                    return 1.0f + (valueFromSymptom - 1.0f) * horsesCurrentValue;
                })
                .max(Float::compare)
                .orElse(1.0f);
    }

}
