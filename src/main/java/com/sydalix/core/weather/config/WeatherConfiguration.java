/*
 * Holds the weather settings read from the WEATHER_CONFIGURATION row as five grouped objects:
 * event thresholds, seasonal type probabilities, seasonal temperature ranges, seasonal temperature
 * extremes and seasonal wind speed maximums. WeatherConfigurationDatabase builds it, and
 * WeatherConfigurationHandler keeps the loaded instance for other code to read.
 */
package com.sydalix.core.weather.config;

public final class WeatherConfiguration {

    private final WeatherEventThresholds eventThresholds;
    private final WeatherTypeProbabilities typeProbabilities;
    private final WeatherTemperatureRanges temperatureRanges;
    private final WeatherTemperatureExtremes temperatureExtremes;
    private final WeatherWindSpeedMaximums windSpeedMaximums;

    /**
     * Package-private, so only code in this package creates instances; here that is
     * WeatherConfigurationDatabase. Arguments are stored as given, without null checks.
     */
    WeatherConfiguration(
            WeatherEventThresholds eventThresholds,
            WeatherTypeProbabilities typeProbabilities,
            WeatherTemperatureRanges temperatureRanges,
            WeatherTemperatureExtremes temperatureExtremes,
            WeatherWindSpeedMaximums windSpeedMaximums) {
        this.eventThresholds = eventThresholds;
        this.typeProbabilities = typeProbabilities;
        this.temperatureRanges = temperatureRanges;
        this.temperatureExtremes = temperatureExtremes;
        this.windSpeedMaximums = windSpeedMaximums;
    }

    public WeatherEventThresholds getEventThresholds() {
        return eventThresholds;
    }

    public WeatherTypeProbabilities getTypeProbabilities() {
        return typeProbabilities;
    }

    public WeatherTemperatureRanges getTemperatureRanges() {
        return temperatureRanges;
    }

    public WeatherTemperatureExtremes getTemperatureExtremes() {
        return temperatureExtremes;
    }

    public WeatherWindSpeedMaximums getWindSpeedMaximums() {
        return windSpeedMaximums;
    }
}
