/*
 * Acts as a map from illness identifier to DTO. Its get queries the shared static repository on
 * every call and returns a new wrapper, or null when no illness matches.
 */
package com.sydalix.core.illness;

import com.sydalix.api.common.APIIllnessDto;
import com.sydalix.api.common.APIIllnessesDto;
import com.sydalix.cdi.Service;
import com.sydalix.common.MapAdapter;

import java.util.Optional;

public class APIIllnessesDtoImpl extends MapAdapter<String, APIIllnessDto> implements APIIllnessesDto {

    @Service
    private static IllnessRepository illnessRepository;

    @Override
    public APIIllnessDto get(Object key) {
        Optional<Illness> illness = illnessRepository.findByIdentifier(key.toString());
        return illness.map(value -> (APIIllnessDto) new APIIllnessDtoImpl(value)).orElse(null);
    }
}
