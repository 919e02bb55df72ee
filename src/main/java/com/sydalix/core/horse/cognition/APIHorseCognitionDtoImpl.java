/*
 * Gives the API a view of a horse's cognition by wrapping the EQHorse it is given. Each getter
 * builds a new memory or intelligence DTO around whatever the horse returns at the time of the
 * call, and nothing is cached between calls.
 */
package com.sydalix.core.horse.cognition;

import com.sydalix.api.common.APIHorseCognitionDto;
import com.sydalix.api.common.APIHorseIntelligenceDto;
import com.sydalix.api.common.APIHorseMemoryDto;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.intelligence.APIHorseIntelligenceDtoImpl;
import com.sydalix.core.horse.memory.APIHorseMemoryDtoImpl;

public class APIHorseCognitionDtoImpl implements APIHorseCognitionDto {

    private final EQHorse horse;

    public APIHorseCognitionDtoImpl(EQHorse horse) {
        this.horse = horse;
    }

    public APIHorseMemoryDto getMemory() {
        return new APIHorseMemoryDtoImpl(horse.getMemory());
    }

    public APIHorseIntelligenceDto getIntelligence() {
        return new APIHorseIntelligenceDtoImpl(horse.getIntelligence());
    }
}
