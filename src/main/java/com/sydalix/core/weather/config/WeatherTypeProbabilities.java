/*
 * Holds the seasonal probabilities for the clear, cloudy and rain weather types, each a
 * WeatherTypeProbability read from four seasonal probability columns.
 */
package com.sydalix.core.weather.config;

public final class WeatherTypeProbabilities {

    private final WeatherTypeProbability clear;
    private final WeatherTypeProbability cloudy;
    private final WeatherTypeProbability rain;

    /**
     * All three arguments have the same type, so position alone decides which becomes clear,
     * cloudy or rain.
     */
    WeatherTypeProbabilities(WeatherTypeProbability clear, WeatherTypeProbability cloudy, WeatherTypeProbability rain) {
        this.clear = clear;
        this.cloudy = cloudy;
        this.rain = rain;
    }

    public WeatherTypeProbability getClear() {
        return clear;
    }

    public WeatherTypeProbability getCloudy() {
        return cloudy;
    }

    public WeatherTypeProbability getRain() {
        return rain;
    }
}
