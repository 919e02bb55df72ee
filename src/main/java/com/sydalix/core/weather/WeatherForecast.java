/*
 * Holds one forecast: temperature and wind speed ranges as int pairs, a start time and a list of
 * WeatherForecastType entries. Only the id can change, so a forecast built with id 0 can take its
 * generated key after insert. getKey, equals and hashCode all read the id, so a new unsaved
 * forecast equals any other still at 0.
 */
package com.sydalix.core.weather;

import com.sydalix.base.repository.RepositoryEntity;

import java.util.Date;
import java.util.List;

/**
 * Forecast that holds from its start time until the next one starts: temperature and wind speed
 * ranges and the weighted weather types to draw from.
 */
public class WeatherForecast implements RepositoryEntity<Integer> {

    private int id;
    /**
     * Each range is two separate ints stored as given, for example 12 and 18 for temperature; the
     * constructor does not compare them.
     */
    private final int minimumTemperature;
    private final int maximumTemperature;
    private final int minimumWindSpeed;
    private final int maximumWindSpeed;
    private final Date startTime;
    /**
     * The list reference is kept and returned as is, so the caller's list and getWeatherTypes
     * share contents.
     */
    private final List<WeatherForecastType> weatherTypes;

    /**
     * Pass 0 as the id for a new forecast; create replaces it with the generated key.
     */
    public WeatherForecast(int id, int minimumTemperature, int maximumTemperature, int minimumWindSpeed,
                           int maximumWindSpeed, Date startTime, List<WeatherForecastType> weatherTypes) {
        this.id = id;
        this.minimumTemperature = minimumTemperature;
        this.maximumTemperature = maximumTemperature;
        this.minimumWindSpeed = minimumWindSpeed;
        this.maximumWindSpeed = maximumWindSpeed;
        this.startTime = startTime;
        this.weatherTypes = weatherTypes;
    }

    @Override
    public Integer getKey() {
        return id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMinimumTemperature() {
        return minimumTemperature;
    }

    public int getMaximumTemperature() {
        return maximumTemperature;
    }

    public int getMinimumWindSpeed() {
        return minimumWindSpeed;
    }

    public int getMaximumWindSpeed() {
        return maximumWindSpeed;
    }

    public Date getStartTime() {
        return startTime;
    }

    public List<WeatherForecastType> getWeatherTypes() {
        return weatherTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WeatherForecast that = (WeatherForecast) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
