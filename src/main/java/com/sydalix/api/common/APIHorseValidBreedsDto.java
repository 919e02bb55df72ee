/*
 * String-keyed map of breeds considered valid for a horse.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIHorseValidBreedsDto extends Map<String, APIBreedDto> { }
