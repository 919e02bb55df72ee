/*
 * Map of discovered locations, keyed by the location definitions themselves.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIFoundDiscoverLocationsDto extends Map<APIDiscoverLocationDto, APIDiscoverLocationDto> {
}
