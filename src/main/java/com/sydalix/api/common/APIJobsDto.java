/*
 * Jobs looked up by string key in a map.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIJobsDto extends Map<String, APIJobDto> { }
