package com.sydalix.api.common;

import java.util.Map;

/**
 * Represents a collection of illness symptoms.
 */
public interface APIIllnessSymptomsDto extends Map<String, APIIllnessSymptomDto> { }
