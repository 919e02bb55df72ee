/*
 * Turns the current weather into a calorie-burn percentage. It returns 100 when the weather
 * feature flag is off or no listed condition applies, and otherwise returns a fixed raise chosen
 * by the first condition that matches.
 */
package com.sydalix.core.horse.weather;

import com.sydalix.cdi.Service;
import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.core.weather.WeatherSession;
import com.sydalix.featureflag.FeatureFlag;

public class HorseWeatherSessionImpl implements HorseWeatherSession {

    @Service
    private WeatherSession weatherSession;

    @Override
    public double getCaloriesBurnPercentageOffset() {

        if (FeatureFlag.WEATHER_AFFECTS_HORSES.isDisabled())
            return 100.0;

        CurrentWeather currentWeather = weatherSession.getCurrentWeather();

        // Freezing is checked first, so a freezing day with high winds yields 120, not 105.
        if (currentWeather.freezing()) {
            return 120.0;
        }
        if (currentWeather.highWinds()) {
            return 105.0;
        }

        return 100.0;
    }
}
