/*
 * String-keyed map of conformation checks, with get narrowed to the check type.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIHorseConformationChecksDto extends Map<String, APIHorseConformationCheckDto> {
    APIHorseConformationCheckDto get(Object key);
}
