package com.sydalix.core.weather;

import com.sydalix.cdi.Service;
import com.sydalix.core.horse.EQHorse;
import com.sydalix.core.horse.spook.SpookTrait;
import com.sydalix.core.horse.stress.HorseStressProvider;

import java.time.Duration;

public class WeatherStressProvider implements HorseStressProvider {
    @Service
    private WeatherSession weatherSession;

    @Override
    public float getStressPercentage(EQHorse horse) {
        // Only horses whose spook trait exceeds 0.5 are stressed by weather; all others always get
        // zero.
        if (horse.getTraits().getValue(SpookTrait.class) > 0.5f) {
            CurrentWeather currentWeather = weatherSession.getCurrentWeather();
            if (currentWeather.thunder() || currentWeather.highWinds()) {
                // Stress fades with the hours since the weather changed, capped at half
                Duration durationSinceLastWeatherChange = weatherSession.getDurationSinceLastWeatherChange();
                float hoursSinceChange = (float)(durationSinceLastWeatherChange.toMinutes() / 60.0);
                // Falls linearly from 1 to 0 over the first hour and stays at 0 after that,
                // e.g. 30 minutes gives 0.5 and 90 minutes gives 0; toMinutes drops leftover
                // seconds.
                float percentage = Math.max(0.0f, 1.0f - hoursSinceChange);
                // The cap means the result is 0.5 for the first 30 minutes before it starts to
                // fade.
                return Math.min(0.5f, percentage);
            }
        }

        return 0;
    }
}
