package com.sydalix.api.common;

import java.util.Map;

/**
 * Represents a collection of horse symptoms and their assigned horse symptom data.
 */
public interface APIHorseSymptomsDto extends Map<APIIllnessSymptomDto, APIHorseSymptomDto> {
}
