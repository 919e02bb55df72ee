package com.sydalix.api.common;

import java.util.Map;

/**
 * Represents a collection of illnesses that have not been cured.
 */
public interface APIIllnessesUncuredDto extends Map<APIIllnessDto, APIHorseIllnessDto> { }
