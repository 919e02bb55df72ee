/*
 * Compass point for a quest: coordinates, given as a location DTO or built by a closure typed to
 * one, and an invert flag.
 */
package com.sydalix.api.common.configuration.quest;

import com.sydalix.api.common.APILocationDto;

import groovy.lang.Closure;
import groovy.lang.DelegatesTo;

public interface APIQuestCompassPointConfiguration {
    void coordinates(@DelegatesTo(APILocationDto.class) Closure<?> configurator);

    void coordinates(APILocationDto coordinates);

    void invert(boolean invert);

    void invert();
}
