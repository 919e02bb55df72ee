package com.sydalix.api.common;

import java.util.Map;

// Map<Integer, APIPlayerUniversityDegreeDto>
public interface APIPlayerUniversityDegreesDto extends Map<Integer, APIPlayerUniversityDegreeDto> {
}
