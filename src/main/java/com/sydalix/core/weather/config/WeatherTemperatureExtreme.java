/*
 * Holds the probability and offset for one season's temperature extreme, read as ints from the
 * matching TEMPERATURE_EXTREME_* columns.
 */
package com.sydalix.core.weather.config;

public final class WeatherTemperatureExtreme {

    private final int probability;
    private final int offset;

    WeatherTemperatureExtreme(int probability, int offset) {
        this.probability = probability;
        this.offset = offset;
    }

    public int getProbability() {
        return probability;
    }

    public int getOffset() {
        return offset;
    }
}
