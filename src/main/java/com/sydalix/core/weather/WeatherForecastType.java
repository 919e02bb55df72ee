/*
 * Pairs a weather type with an integer probability for one forecast. Both fields are final, and
 * equality compares both, so two entries match only when the type and the number are the same.
 */
package com.sydalix.core.weather;

import java.util.Objects;

public class WeatherForecastType {

    private final WeatherType weatherType;
    private final int probability;

    public WeatherForecastType(WeatherType weatherType, int probability) {
        this.weatherType = weatherType;
        this.probability = probability;
    }

    public WeatherType getWeatherType() {
        return weatherType;
    }

    public int getProbability() {
        return probability;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof keeps equals symmetric if a subclass is
        // ever compared.
        if (o == null || getClass() != o.getClass()) return false;
        WeatherForecastType that = (WeatherForecastType) o;
        return probability == that.probability &&
                weatherType == that.weatherType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(weatherType, probability);
    }
}
