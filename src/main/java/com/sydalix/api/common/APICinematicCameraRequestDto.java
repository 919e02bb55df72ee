/*
 * Groovy builder for a camera request, whose closures run with a location or a duration object as
 * their delegate.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APICinematicCameraRequestDto {
    void location(@DelegatesTo(APILocationDto.class) Closure<?> d);
    void duration(@DelegatesTo(APIDurationDto.class) Closure<?> d);
}
