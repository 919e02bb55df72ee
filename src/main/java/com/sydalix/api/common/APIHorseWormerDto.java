/*
 * Worming state: worm takes a closure delegating to APIDurationDto, and there are elapsed and
 * until-expiry durations.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIHorseWormerDto {
    boolean isWormed();
    void worm(@DelegatesTo(value = APIDurationDto.class) Closure<?> closure);
    APIDurationDto getDurationSince();
    APIDurationDto getDurationUntilExpiry();
}
