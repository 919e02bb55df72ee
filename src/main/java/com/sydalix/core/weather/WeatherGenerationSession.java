package com.sydalix.core.weather;

/**
 * Fills the forecast store ahead of time.
 */
public interface WeatherGenerationSession {

    /**
     * Generates the weather forecasts for the next two weeks.
     */
    void generateWeatherForecasts();
}
