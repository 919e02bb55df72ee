package com.sydalix.api.common;

import java.util.Map;

// Map<String, APIUniversityDegreeDto>
public interface APIUniversityDegreesDto extends Map<String, APIUniversityDegreeDto> {
}
