/*
 * A player's character relationships, kept in a map keyed by Integer.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIPlayerCharactersDto extends Map<Integer, APIPlayerCharacterDto> { }
