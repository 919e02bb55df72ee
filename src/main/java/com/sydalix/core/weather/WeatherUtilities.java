/*
 * Formats readings as the number followed directly by the configured unit symbol, so 5 with the
 * default wind symbol gives 5kt.
 */
package com.sydalix.core.weather;

public class WeatherUtilities {
    public static String formatTemperature(int value) {
        return String.format("%s%s", value, WeatherSettings.getSymbolTemperature());
    }

    public static String formatWindSpeed(int value) {
        return String.format("%s%s", value, WeatherSettings.getSymbolWindSpeed());
    }

    private WeatherUtilities() {

    }
}
