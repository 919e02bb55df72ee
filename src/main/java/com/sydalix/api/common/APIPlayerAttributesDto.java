/*
 * Player attributes looked up by string key in a map.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIPlayerAttributesDto extends Map<String, APIAttributeDto> { }
