/*
 * String-keyed map of horse attribute entries from the game configuration.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIHorseAttributesDto extends Map<String, APIAttributeDto> {
}
