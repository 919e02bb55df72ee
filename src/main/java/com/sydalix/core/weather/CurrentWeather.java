/*
 * Immutable snapshot of the weather at one moment: its type, its temperature and wind speed as
 * numbers and display strings, and flags for notable conditions.
 */
package com.sydalix.core.weather;

public record CurrentWeather(
        WeatherType weatherType,
        int temperature,
        String temperatureFormatted,
        int windSpeed,
        String windSpeedFormatted,
        boolean freezing,
        boolean snowing,
        boolean thunder,
        boolean heatwave,
        boolean highWinds,
        boolean fog
) {
}
