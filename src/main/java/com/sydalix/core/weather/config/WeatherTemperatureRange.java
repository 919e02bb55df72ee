package com.sydalix.core.weather.config;

/**
 * Per-season temperature range, a minimum and a maximum, both stored as read from the database.
 */
public final class WeatherTemperatureRange {

    private final int minimum;
    private final int maximum;

    /**
     * The constructor is package-private, so only code in the config package can create a range.
     */
    WeatherTemperatureRange(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public int getMinimum() {
        return minimum;
    }

    public int getMaximum() {
        return maximum;
    }
}
