/*
 * Holds one process-wide CurrentWeather in an eagerly created singleton and records when it was
 * last replaced. The weather is null until the first setCurrentWeather call, while the change time
 * starts at construction.
 */
package com.sydalix.core.weather;

import java.util.Date;

public class CurrentWeatherContainer {

    private static final CurrentWeatherContainer instance = new CurrentWeatherContainer();

    public static CurrentWeatherContainer getInstance() {
        return instance;
    }

    private CurrentWeather currentWeather = null;
    private Date lastWeatherChange = new Date();

    private CurrentWeatherContainer() {
    }

    public CurrentWeather getCurrentWeather() {
        return currentWeather;
    }

    public void setCurrentWeather(CurrentWeather currentWeather) {
        this.currentWeather = currentWeather;
        // Every set resets the change time, even when the new value is equal to the old one or
        // null.
        lastWeatherChange = new Date();
    }

    public Date getLastWeatherChange() {
        return lastWeatherChange;
    }
}
