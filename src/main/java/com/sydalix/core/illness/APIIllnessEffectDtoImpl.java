/*
 * Adapts an IllnessEffect to APIIllnessEffectDto. Simple values pass straight through, the cure
 * and kill probabilities become yes/no flags, and symptom mappings are unwrapped into symptom
 * wrappers.
 */
package com.sydalix.core.illness;

import com.sydalix.api.common.APIIllnessEffectDto;
import com.sydalix.api.common.APIIllnessSymptomDto;
import com.sydalix.core.illness.symptom.APIIllnessSymptomDtoImpl;
import com.sydalix.core.illness.symptom.IllnessSymptomMapping;

import java.util.List;

public class APIIllnessEffectDtoImpl implements APIIllnessEffectDto {

    private final IllnessEffect illnessEffect;

    public APIIllnessEffectDtoImpl(IllnessEffect illnessEffect) {
        this.illnessEffect = illnessEffect;
    }

    @Override
    public String getName() {
        return illnessEffect.getName();
    }

    @Override
    public boolean isContagious() {
        return illnessEffect.isContagious();
    }

    @Override
    public boolean isCanCureAtEnd() {
        // True for any probability above zero, so 0 gives false and any positive value, however
        // small, gives true.
        return illnessEffect.getCurePercentageProbability() > 0;
    }

    @Override
    public boolean isCanKillAtEnd() {
        return illnessEffect.getKillPercentageProbability() > 0;
    }

    @Override
    public String getSeverity() {
        return illnessEffect.getSeverity().name();
    }

    @Override
    public List<APIIllnessSymptomDto> getSymptoms() {
        // Each mapping is reduced to its symptom before wrapping. The result has one entry per
        // mapping, in list order, with duplicates kept.
        return illnessEffect.getSymptoms().stream()
                .map(IllnessSymptomMapping::getSymptom)
                .map(s -> (APIIllnessSymptomDto) new APIIllnessSymptomDtoImpl(s))
                .toList();
    }

    @Override
    public String toString() {
        return this.getName();
    }
}
