package com.sydalix.api.common;

import java.util.Map;

// Map<Integer, APIPlayerUniversityModuleDto>
public interface APIPlayerUniversityModulesDto extends Map<Integer, APIPlayerUniversityModuleDto> {
}
