/*
 * Lists the three weather kinds. Each one is tied to an i18n resource key and to its own
 * probability object, which is created once with the constant and shared by every use of it.
 */
package com.sydalix.core.weather;

import com.sydalix.common.i18n.I18n;
import com.sydalix.core.weather.typeprobability.ClearProbability;
import com.sydalix.core.weather.typeprobability.CloudProbability;
import com.sydalix.core.weather.typeprobability.RainProbability;

public enum WeatherType {
    CLEAR("weather.type.clear", new ClearProbability()),
    CLOUD("weather.type.cloudy", new CloudProbability()),
    RAIN("weather.type.rainy", new RainProbability());

    private final String resourceKey;
    private final WeatherProbability weatherProbability;

    WeatherType(String resourceKey, WeatherProbability weatherProbability) {
        this.resourceKey = resourceKey;
        this.weatherProbability = weatherProbability;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    /**
     * The label is resolved through I18n on every call rather than cached in the constant.
     */
    public String getTranslatedName() {
        return I18n.getLabel(getResourceKey());
    }

    public WeatherProbability getWeatherProbability() {
        return weatherProbability;
    }
}
