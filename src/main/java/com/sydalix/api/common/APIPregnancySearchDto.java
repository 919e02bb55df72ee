/*
 * Builds a pregnancy search from a status string and a duration, which is given either directly or
 * through a closure.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIPregnancySearchDto {
    void status(String status);
    void duration(@DelegatesTo(APIDurationDto.class) Closure<?> closure);
    void duration(APIDurationDto duration);
}
