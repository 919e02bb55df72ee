/*
 * Exposes the current weather through the API interface by asking one static WeatherSession on
 * every call, so nothing is cached here and each getter reflects whatever the session holds at
 * that moment. Most getters read one field of the session's CurrentWeather record. The forecast
 * and prominent-event getters pass through the session's own text.
 */
package com.sydalix.core.weather;

import com.sydalix.api.common.APIWeatherDto;
import com.sydalix.cdi.Service;

public class APIWeatherDtoImpl implements APIWeatherDto {

    /**
     * The field is static, so all instances share one injected session, and every getter
     * dereferences it; it must be injected before any getter is called.
     */
    @Service
    private static WeatherSession weatherSession;

    @Override
    public String getProminentWeatherEvent() {
        return weatherSession.getCurrentProminentWeather();
    }

    @Override
    public String getForecast() {
        return weatherSession.getCurrentWeatherDescription();
    }

    @Override
    public int getTemperature() {
        return weatherSession.getCurrentWeather().temperature();
    }

    @Override
    public int getWindSpeed() {
        return weatherSession.getCurrentWeather().windSpeed();
    }

    @Override
    public String getType() {
        return weatherSession.getCurrentWeather().weatherType().getTranslatedName();
    }

    @Override
    public boolean isClear() {
        return weatherSession.getCurrentWeather().weatherType() == WeatherType.CLEAR;
    }

    @Override
    public boolean isCloudy() {
        return weatherSession.getCurrentWeather().weatherType() == WeatherType.CLOUD;
    }

    @Override
    public boolean isRaining() {
        // Reads the record once so both checks use the same snapshot. A RAIN type with snowing set
        // counts as snow, so for one snapshot isRaining and isSnowing are never both true.
        CurrentWeather weather = weatherSession.getCurrentWeather();
        return weather.weatherType() == WeatherType.RAIN && !weather.snowing();
    }

    @Override
    public boolean isHeatwave() {
        return weatherSession.getCurrentWeather().heatwave();
    }

    @Override
    public boolean isFreezing() {
        return weatherSession.getCurrentWeather().freezing();
    }

    @Override
    public boolean isWindy() {
        return weatherSession.getCurrentWeather().highWinds();
    }

    @Override
    public boolean isSnowing() {
        return weatherSession.getCurrentWeather().snowing();
    }

    @Override
    public boolean isThunder() {
        return weatherSession.getCurrentWeather().thunder();
    }

    @Override
    public boolean isFog() {
        return weatherSession.getCurrentWeather().fog();
    }

    /**
     * Printing the object gives the session's weather description rather than the field values.
     */
    @Override
    public String toString() {
        return getForecast();
    }
}
