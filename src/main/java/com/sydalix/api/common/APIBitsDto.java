/*
 * String-keyed lookup map of bit definitions from the configuration.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIBitsDto extends Map<String, APIBitDto> {
}
