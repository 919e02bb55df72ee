/*
 * String-keyed lookup map of breed definitions from the configuration.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIBreedsDto extends Map<String, APIBreedDto> {
}
