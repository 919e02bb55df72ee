/*
 * Keeps one WeatherConfiguration behind an eagerly created singleton that starts empty. load must
 * run before getConfig; otherwise getConfig throws NullPointerException with the message "Config
 * not yet loaded".
 */
package com.sydalix.core.weather.config;

import java.util.Objects;

public final class WeatherConfigurationHandler {

    private static final WeatherConfigurationHandler instance = new WeatherConfigurationHandler();

    public static WeatherConfigurationHandler getInstance() {
        return instance;
    }

    private final WeatherConfigurationDatabase weatherConfigurationDatabase;
    private WeatherConfiguration config;

    private WeatherConfigurationHandler() {
        this.weatherConfigurationDatabase = new WeatherConfigurationDatabase();
        this.config = null;
    }

    /**
     * Each call rereads the database and replaces the configuration held before.
     */
    public void load() {
        this.config = weatherConfigurationDatabase.getWeatherConfig();
    }

    public WeatherConfiguration getConfig() {
        return Objects.requireNonNull(config, "Config not yet loaded");
    }
}
