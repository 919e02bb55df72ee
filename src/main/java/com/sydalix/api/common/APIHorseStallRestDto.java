/*
 * Stall-rest period with elapsed and remaining durations. The remaining duration can be set
 * directly or through a closure delegating to APIDurationDto, and there is an active check and an
 * end call.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIHorseStallRestDto {
    APIDurationDto getDurationSinceStart();
    APIDurationDto getDurationLeft();

    void setDurationLeft(APIDurationDto duration);
    void set(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
    boolean getActive();
    void end();
}
