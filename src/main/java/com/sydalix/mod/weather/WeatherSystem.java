/*
 * Ties the weather subsystem to its lifecycle. On load it loads the stored forecasts. On enable it
 * reloads the config, generates forecasts, applies the current weather and starts background
 * updates, and on disable it stops the update threads.
 */
package com.sydalix.mod.weather;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.core.system.SubSystem;
import com.sydalix.core.weather.WeatherForecastRepository;
import com.sydalix.core.weather.WeatherGenerationSession;
import com.sydalix.core.weather.config.WeatherConfigurationHandler;

import java.time.Duration;

public class WeatherSystem implements SubSystem {

    @Service private WeatherForecastRepository weatherForecastRepository;
    @Service private WeatherGenerationSession weatherGenerationSession;
    @Service private WeatherUpdateSession weatherUpdateSession;

    private final WeatherUpdateTask weatherUpdateTask = WeatherUpdateTask.getInstance();
    private final WeatherConfigurationHandler weatherConfigurationHandler = WeatherConfigurationHandler.getInstance();

    @Override
    public void onLoad() {
        weatherForecastRepository.load();
    }

    @Override
    public void onEnable() {
        weatherConfigurationHandler.load();
        // Steps run in this order: configuration, forecast generation, then an immediate update,
        // so worlds and clients have weather before the first timed change.
        weatherGenerationSession.generateWeatherForecasts();
        weatherUpdateSession.updateWeather();
        TaskScheduler.executeAsyncTask(weatherUpdateSession::updateWeather, Duration.ofMinutes(2));
        weatherUpdateTask.start();
    }

    @Override
    public void onDisable() {
        weatherUpdateTask.stop();
    }
}
