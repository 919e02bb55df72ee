/*
 * String-keyed lookup map of faction definitions from the configuration.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIFactionsDto extends Map<String, APIFactionDto> {
}
