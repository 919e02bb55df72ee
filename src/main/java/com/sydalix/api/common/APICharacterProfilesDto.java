/*
 * String-keyed lookup map of character profile definitions from the configuration.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APICharacterProfilesDto extends Map<String, APICharacterProfileDto> {
}
