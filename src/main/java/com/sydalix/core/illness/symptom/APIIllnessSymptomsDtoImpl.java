/*
 * Serves as a read-only map from symptom identifier to DTO that asks IllnessSymptomRepository on
 * each get instead of holding entries itself.
 */
package com.sydalix.core.illness.symptom;

import com.sydalix.api.common.APIIllnessSymptomDto;
import com.sydalix.api.common.APIIllnessSymptomsDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.Optional;

public class APIIllnessSymptomsDtoImpl extends MapAdapter<String, APIIllnessSymptomDto> implements APIIllnessSymptomsDto {

    @Service
    private static IllnessSymptomRepository illnessSymptomRepository;

    @Override
    public APIIllnessSymptomDto get(Object key) {
        // The key is turned into a string and looked up by identifier, so an unknown or
        // unpublished identifier yields null, as Map.get does.
        Optional<IllnessSymptom> symptom = illnessSymptomRepository.findByIdentifier(key.toString());
        return symptom.map(APIIllnessSymptomDtoImpl::new).orElse(null);
    }
}
