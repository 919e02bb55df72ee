/*
 * Groups one WeatherTemperatureRange per season, built from the TEMPERATURE_MINIMUM_* and
 * TEMPERATURE_MAXIMUM_* columns of the configuration row.
 */
package com.sydalix.core.weather.config;

public final class WeatherTemperatureRanges {

    private final WeatherTemperatureRange spring;
    private final WeatherTemperatureRange summer;
    private final WeatherTemperatureRange autumn;
    private final WeatherTemperatureRange winter;

    /**
     * The parameters share one type, so seasons are assigned purely by position. Callers must pass
     * spring, summer, autumn, winter in that order.
     */
    WeatherTemperatureRanges(
            WeatherTemperatureRange spring,
            WeatherTemperatureRange summer,
            WeatherTemperatureRange autumn,
            WeatherTemperatureRange winter) {
        this.spring = spring;
        this.summer = summer;
        this.autumn = autumn;
        this.winter = winter;
    }

    public WeatherTemperatureRange getSpring() {
        return spring;
    }

    public WeatherTemperatureRange getSummer() {
        return summer;
    }

    public WeatherTemperatureRange getAutumn() {
        return autumn;
    }

    public WeatherTemperatureRange getWinter() {
        return winter;
    }
}
