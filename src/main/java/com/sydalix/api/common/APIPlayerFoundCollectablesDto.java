/*
 * Maps integer keys to the collectables a player has found.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIPlayerFoundCollectablesDto extends Map<Integer, APIPlayerCollectableDto> {
}
