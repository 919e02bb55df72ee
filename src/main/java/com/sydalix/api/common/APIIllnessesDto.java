package com.sydalix.api.common;

import java.util.Map;

/**
 * Represents a collection of illnesses.
 */
public interface APIIllnessesDto extends Map<String, APIIllnessDto> { }
