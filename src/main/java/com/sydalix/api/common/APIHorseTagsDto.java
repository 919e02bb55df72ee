/*
 * String-keyed map of numeric tag values, with bulk comparisons that take maps from tag name to
 * threshold or to a Groovy Range.
 */
package com.sydalix.api.common;

import groovy.lang.Range;

import java.util.Map;

public interface APIHorseTagsDto extends Map<String, APIHorseTagValueDto> {
    @Override
    APIHorseTagValueDto get(Object key);

    @Override
    APIHorseTagValueDto put(String key, APIHorseTagValueDto value);

    boolean greaterThan(Map<String, Double> parameters);
    boolean lessThan(Map<String, Double> parameters);
    /**
     * Each Groovy Range supplies a from and to pair of Doubles for one tag name.
     */
    boolean matches(Map<String, Range<Double>> parameters);
}
