/*
 * Entity position holder that lets callers read or replace the current location, or teleport
 * through a closure that runs against a location.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIEntityLocationDto {

    public APILocationDto getCurrent();
    public void setCurrent(APILocationDto current);
    public void teleport(@DelegatesTo(APILocationDto.class) Closure<?> location);

}
