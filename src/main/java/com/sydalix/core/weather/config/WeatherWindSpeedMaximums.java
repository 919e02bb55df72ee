/*
 * Stores one maximum wind speed per season, read from the WIND_SPEED_MAXIMUM_* columns, and
 * returns each through its own getter.
 */
package com.sydalix.core.weather.config;

public final class WeatherWindSpeedMaximums {

    private final int windSpeedMaximumSpring;
    private final int windSpeedMaximumSummer;
    private final int windSpeedMaximumAutumn;
    private final int windSpeedMaximumWinter;

    /**
     * The four ints are assigned by position, and WeatherConfigurationDatabase passes them as
     * spring, summer, autumn, winter. With columns 30, 20, 40, 50 in that order,
     * getWindSpeedMaximumAutumn returns 40.
     */
    WeatherWindSpeedMaximums(
            int windSpeedMaximumSpring,
            int windSpeedMaximumSummer,
            int windSpeedMaximumAutumn,
            int windSpeedMaximumWinter) {
        this.windSpeedMaximumSpring = windSpeedMaximumSpring;
        this.windSpeedMaximumSummer = windSpeedMaximumSummer;
        this.windSpeedMaximumAutumn = windSpeedMaximumAutumn;
        this.windSpeedMaximumWinter = windSpeedMaximumWinter;
    }

    public int getWindSpeedMaximumSpring() {
        return windSpeedMaximumSpring;
    }

    public int getWindSpeedMaximumSummer() {
        return windSpeedMaximumSummer;
    }

    public int getWindSpeedMaximumAutumn() {
        return windSpeedMaximumAutumn;
    }

    public int getWindSpeedMaximumWinter() {
        return windSpeedMaximumWinter;
    }
}
