/*
 * Lets any type name a symptom by id with an effects percentage; getSymptom looks the id up in the
 * repository on every call.
 */
package com.sydalix.core.illness.symptom;

import com.sydalix.cdi.Services;

public interface IllnessSymptomMapping {
    int getSymptomId();

    default IllnessSymptom getSymptom() {
        IllnessSymptomRepository repo = Services.getService(IllnessSymptomRepository.class);
        return repo.findByKey(getSymptomId());
    }

    double getEffectsPercentage();
}
