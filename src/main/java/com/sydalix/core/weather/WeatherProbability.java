package com.sydalix.core.weather;

import com.sydalix.common.season.SeasonVisitor;

/**
 * Gets the probability of being a certain weather in a specific season.
 */
public interface WeatherProbability extends SeasonVisitor<Integer> {

}
