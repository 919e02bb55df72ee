/*
 * Immutable pairing of the current season type with a current-weather snapshot.
 */
package com.sydalix.core.global;

import com.sydalix.common.season.SeasonType;
import com.sydalix.core.weather.CurrentWeather;

public record GlobalContextInfo(SeasonType currentSeason, CurrentWeather currentWeather) {

}
