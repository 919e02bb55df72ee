/*
 * Groups four WeatherTemperatureExtreme values, one per season, which WeatherConfigurationDatabase
 * builds from the TEMPERATURE_EXTREME_PROBABILITY and TEMPERATURE_EXTREME_OFFSET columns.
 */
package com.sydalix.core.weather.config;

public final class WeatherTemperatureExtremes {

    private final WeatherTemperatureExtreme spring;
    private final WeatherTemperatureExtreme summer;
    private final WeatherTemperatureExtreme autumn;
    private final WeatherTemperatureExtreme winter;

    /**
     * All four parameters share one type, so the spring, summer, autumn, winter order at the call
     * site is the only thing that ties each value to its season.
     */
    WeatherTemperatureExtremes(
            WeatherTemperatureExtreme spring,
            WeatherTemperatureExtreme summer,
            WeatherTemperatureExtreme autumn,
            WeatherTemperatureExtreme winter) {
        this.spring = spring;
        this.summer = summer;
        this.autumn = autumn;
        this.winter = winter;
    }

    public WeatherTemperatureExtreme getSpring() {
        return spring;
    }

    public WeatherTemperatureExtreme getSummer() {
        return summer;
    }

    public WeatherTemperatureExtreme getAutumn() {
        return autumn;
    }

    public WeatherTemperatureExtreme getWinter() {
        return winter;
    }
}
