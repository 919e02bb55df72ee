/*
 * Map from a breed definition to the horse's share entry for that breed.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIHorseClassifiedBreedsDto extends Map<APIBreedDto, APIHorseBreedDto> {
}
