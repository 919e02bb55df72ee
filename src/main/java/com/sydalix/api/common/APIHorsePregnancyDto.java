/*
 * Current pregnancy state, plus a count filtered by a closure delegating to APIPregnancySearchDto.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIHorsePregnancyDto {
    boolean isPregnant();
    APIPregnancyDto getCurrent();
    int count(@DelegatesTo(value = APIPregnancySearchDto.class) Closure<?> closure);
}
