/*
 * Map from key to an integer blood unit count, with get narrowed to Integer.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIHorseBloodUnitsDto extends Map<String, Integer> {
    Integer get(Object key);
}
