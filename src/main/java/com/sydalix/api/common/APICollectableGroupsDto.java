/*
 * String-keyed lookup map of collectable group definitions from the configuration.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APICollectableGroupsDto extends Map<String, APICollectableGroupDto> {
}
