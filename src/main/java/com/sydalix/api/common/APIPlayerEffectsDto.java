/*
 * Plays, stops and screen-fades effects; play and screenFade each take either positional arguments
 * or a closure typed against a matching details class.
 */
package com.sydalix.api.common;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

import java.time.Duration;

public interface APIPlayerEffectsDto {
    void play(String effect, Duration duration, int particleCount);
    void play(@DelegatesTo(APIPlayerEffectDetailsDto.class) Closure<?> closure);
    void stop(String effect);
    void screenFade(Duration fadeIn, Duration stay, Duration fadeOut, APIColorDto color);
    void screenFade(@DelegatesTo(APIPlayerScreenFadeDetailsDto.class) Closure<?> closure);
}
