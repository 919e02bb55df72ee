/*
 * Pairs a symptom id with the IllnessEffect that causes it and an effects percentage, exposing the
 * id and percentage through IllnessSymptomMapping; IllnessDatabase creates one for each
 * ILLNESS_EFFECT_SYMPTOM row.
 */
package com.sydalix.core.illness;

import com.sydalix.core.illness.symptom.IllnessSymptomMapping;

public class IllnessEffectSymptom implements IllnessSymptomMapping {

    private final int symptomId;
    private final IllnessEffect effect;
    private final double effectsPercentage;

    public IllnessEffectSymptom(
            int symptomId,
            IllnessEffect effect,
            double effectsPercentage
    ) {
        this.symptomId = symptomId;
        this.effect = effect;
        this.effectsPercentage = effectsPercentage;
    }

    @Override
    public int getSymptomId() {
        return symptomId;
    }

    /**
     * This getter is not part of IllnessSymptomMapping. It gives direct access to the owning
     * effect.
     */
    public IllnessEffect getEffect() {
        return effect;
    }

    @Override
    public double getEffectsPercentage() {
        return effectsPercentage;
    }
}
