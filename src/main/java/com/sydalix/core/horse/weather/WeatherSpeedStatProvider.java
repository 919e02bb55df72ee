/*
 * Scales horse speed by the current weather, returning a multiplier of 1 when the weather feature
 * flag is disabled or no listed condition applies. The horse argument does not affect the result.
 */
package com.sydalix.core.horse.weather;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stats.HorseSpeedStatProvider;
import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.core.weather.WeatherSession;
import com.sydalix.featureflag.FeatureFlag;

public class WeatherSpeedStatProvider implements HorseSpeedStatProvider {

    @Service
    private WeatherSession weatherSession;

    @Override
    public float getSpeedOffsetFactor(EQHorse horse) {

        if (FeatureFlag.WEATHER_AFFECTS_HORSES.isDisabled())
            return 1;

        CurrentWeather currentWeather = weatherSession.getCurrentWeather();

        // Checks run in the order freezing, heatwave, high winds, and only the first match counts,
        // so a freezing, windy day gives 0.7 rather than 0.8.
        if (currentWeather.freezing()) {
            return 0.7f;
        }
        if (currentWeather.heatwave()) {
            return 0.9f;
        }
        if (currentWeather.highWinds()) {
            return 0.8f;
        }

        return 1;
    }
}
