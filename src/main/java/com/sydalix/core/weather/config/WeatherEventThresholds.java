/*
 * Keeps seven integer limits read from WEATHER_CONFIGURATION. Each is a temperature or wind-speed
 * bound, named as a minimum or maximum for freezing, snow, thunder, heatwave, high wind or fog.
 * Fog has two limits, one on wind speed and one on temperature. Values are stored as read and
 * exposed only through getters.
 */
package com.sydalix.core.weather.config;

public final class WeatherEventThresholds {

    private final int temperatureFreezingThresholdMaximum;
    private final int temperatureSnowThresholdMaximum;
    private final int temperatureThunderThresholdMinimum;
    private final int temperatureHeatwaveThresholdMinimum;
    private final int windSpeedHighWindThresholdMinimum;
    private final int windSpeedFogThresholdMaximum;
    private final int temperatureFogThresholdMaximum;

    /**
     * Seven int parameters have no names at call sites, and WeatherConfigurationDatabase passes
     * them in exactly this order. Reordering either side without the other swaps thresholds with
     * no compile error.
     */
    WeatherEventThresholds(
            int temperatureFreezingThresholdMaximum,
            int temperatureSnowThresholdMaximum,
            int temperatureThunderThresholdMinimum,
            int temperatureHeatwaveThresholdMinimum,
            int windSpeedHighWindThresholdMinimum,
            int windSpeedFogThresholdMaximum,
            int temperatureFogThresholdMaximum) {
        this.temperatureFreezingThresholdMaximum = temperatureFreezingThresholdMaximum;
        this.temperatureSnowThresholdMaximum = temperatureSnowThresholdMaximum;
        this.temperatureThunderThresholdMinimum = temperatureThunderThresholdMinimum;
        this.temperatureHeatwaveThresholdMinimum = temperatureHeatwaveThresholdMinimum;
        this.windSpeedHighWindThresholdMinimum = windSpeedHighWindThresholdMinimum;
        this.windSpeedFogThresholdMaximum = windSpeedFogThresholdMaximum;
        this.temperatureFogThresholdMaximum = temperatureFogThresholdMaximum;
    }

    public int getTemperatureFreezingThresholdMaximum() {
        return temperatureFreezingThresholdMaximum;
    }

    public int getTemperatureSnowThresholdMaximum() {
        return temperatureSnowThresholdMaximum;
    }

    public int getTemperatureThunderThresholdMinimum() {
        return temperatureThunderThresholdMinimum;
    }

    public int getTemperatureHeatwaveThresholdMinimum() {
        return temperatureHeatwaveThresholdMinimum;
    }

    public int getWindSpeedHighWindThresholdMinimum() {
        return windSpeedHighWindThresholdMinimum;
    }

    public int getWindSpeedFogThresholdMaximum() {
        return windSpeedFogThresholdMaximum;
    }

    public int getTemperatureFogThresholdMaximum() {
        return temperatureFogThresholdMaximum;
    }
}
