/*
 * Horse cognition, which groups the memory and intelligence views of the horse.
 */
package com.sydalix.api.common;

public interface APIHorseCognitionDto {
    APIHorseMemoryDto getMemory();
    APIHorseIntelligenceDto getIntelligence();
}
