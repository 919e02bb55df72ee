/*
 * Typed map of university module DTOs keyed by string, with no added methods.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIUniversityModulesDto extends Map<String, APIUniversityModuleDto> {}
