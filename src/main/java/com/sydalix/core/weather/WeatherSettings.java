/*
 * Holds the weather module's tunable values as static fields, each tagged with a settings key,
 * display name and description. The values are exposed through read-only static getters, and the
 * private constructor keeps the class from being instantiated.
 */
package com.sydalix.core.weather;

import com.sydalix.settings.Setting;
import com.sydalix.settings.SettingDescription;
import com.sydalix.settings.SettingName;

public class WeatherSettings {
    /**
     * WeatherUtilities appends this directly after the number, so 12 renders as 12°C.
     */
    @Setting("weather.symbol.temperature")
    @SettingName("Weather - Temperature Symbol")
    @SettingDescription("The symbol for temperature")
    private static String symbolTemperature = "°C";

    @Setting("weather.symbol.wind-speed")
    @SettingName("Weather - Wind Speed Symbol")
    @SettingDescription("The symbol for wind speed")
    private static String symbolWindSpeed = "kt";

    /**
     * Together with the maximum, this bounds the time between weather updates, which is 30 to 90
     * minutes with the defaults.
     */
    @Setting("weather.update-interval.minutes.minimum")
    @SettingName("Weather - Minimum Update Interval Minutes")
    @SettingDescription("The minimum time in minutes between weather updates")
    private static Integer updateIntervalMinutesMinimum = 30;

    @Setting("weather.update-interval.minutes.maximum")
    @SettingName("Weather - Maximum Update Interval Minutes")
    @SettingDescription("The maximum time in minutes between weather updates")
    private static Integer updateIntervalMinutesMaximum = 90;

    public static String getSymbolTemperature() {
        return symbolTemperature;
    }

    public static String getSymbolWindSpeed() {
        return symbolWindSpeed;
    }

    public static Integer getUpdateIntervalMinutesMinimum() {
        return updateIntervalMinutesMinimum;
    }

    public static Integer getUpdateIntervalMinutesMaximum() {
        return updateIntervalMinutesMaximum;
    }

    private WeatherSettings() {

    }
}
