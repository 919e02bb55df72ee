/*
 * Movement index and distance, each readable overall, for a given APIDurationDto, or through a
 * Groovy closure.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIHorseMovementDto {
    /**
     * The index uses boxed Double, so unlike the primitive distance it can be null.
     */
    Double getIndex();
    Double index(APIDurationDto duration);
    Double index(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);

    double getDistance();
    double distance(APIDurationDto duration);
    double distance(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
}
