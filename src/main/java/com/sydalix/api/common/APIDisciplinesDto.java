/*
 * String-keyed lookup map of discipline definitions from the configuration.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIDisciplinesDto extends Map<String, APIDisciplineDto> {
}
