package com.sydalix.api.common;

import java.util.Map;

// Map<String, APIUniversityHouseDto>
public interface APIUniversityHousesDto extends Map<String, APIUniversityHouseDto> {
}
