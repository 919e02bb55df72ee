/*
 * Scales a horse's maximum stamina by the current weather. It returns 1 when the weather feature
 * flag is disabled or when neither a heatwave nor high winds is present; freezing weather does not
 * change stamina here.
 */
package com.sydalix.core.horse.weather;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.stamina.HorseMaximumStaminaStatProvider;
import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.core.weather.WeatherSession;
import com.sydalix.featureflag.FeatureFlag;

public class WeatherStaminaStatProvider implements HorseMaximumStaminaStatProvider {

    @Service
    private WeatherSession weatherSession;

    @Override
    public float getMaximumStaminaOffset(EQHorse horse) {

        if (FeatureFlag.WEATHER_AFFECTS_HORSES.isDisabled())
            return 1;

        CurrentWeather currentWeather = weatherSession.getCurrentWeather();

        // A heatwave takes priority over high winds, so a hot, windy day gives 0.7.
        if (currentWeather.heatwave()) {
            return 0.7f;
        }
        if (currentWeather.highWinds()) {
            return 0.8f;
        }

        return 1;
    }
}
