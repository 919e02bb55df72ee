/*
 * String-keyed map of a horse's alleles, with get narrowed to that type.
 */
package com.sydalix.api.common;

import java.util.Map;

public interface APIHorseAllelesDto extends Map<String, APIHorseAlleleDto> {
    APIHorseAlleleDto get(Object key);
}
