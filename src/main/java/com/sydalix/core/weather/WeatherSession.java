package com.sydalix.core.weather;

import java.time.Duration;
import java.util.Date;

public interface WeatherSession {

    CurrentWeather updateCurrentWeather();

    CurrentWeather getCurrentWeather();

    String getCurrentProminentWeather();

    /**
     * Gets a description of the weather at the current time.
     * @return The current weather description.
     */
    String getCurrentWeatherDescription();

    /**
     * Gets the weather info for the specified time.
     * @param time The time to get the info for.
     * @return The weather information.
     */
    WeatherForecastInfo getWeatherInfoForTime(Date time);

    /**
     * Returns the forecast for the specified time.
     * @param date The date to get the forecast for.
     * @return The forecast for the specific date.
     */
    String getForecastForTime(Date date);

    /**
     * Returns a textual description of the weather at the time.
     * @param weatherForecastInfo The weather forecast info.
     * @return The description of the weather.
     */
    String getForecastDescription(WeatherForecastInfo weatherForecastInfo);

    /**
     * Gets the amount of time since the last weather change.
     * @return The duration since the last weather change.
     */
    Duration getDurationSinceLastWeatherChange();
}
