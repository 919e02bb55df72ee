/*
 * String-keyed map of discoverable locations, with get narrowed to the location type.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIDiscoverLocationsDto extends Map<String, APIDiscoverLocationDto> {
    APIDiscoverLocationDto get(Object key);
}
