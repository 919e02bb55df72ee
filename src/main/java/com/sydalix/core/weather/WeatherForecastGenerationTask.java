/*
 * Runs forecast generation as a repeating task with a one-day delay and a one-day period; each run
 * only delegates to the injected WeatherGenerationSession.
 */
package com.sydalix.core.weather;

import com.sydalix.cdi.Service;
import com.sydalix.core.repeatingtask.RepeatingTask;

import java.time.Duration;

public class WeatherForecastGenerationTask extends RepeatingTask {

    @Service
    private WeatherGenerationSession weatherGenerationSession;

    @Override
    public String name() {
        return "Weather Forecast Generation";
    }

    @Override
    public void execute() {
        weatherGenerationSession.generateWeatherForecasts();
    }

    @Override
    public Duration delay() {
        return Duration.ofDays(1);
    }

    @Override
    public Duration period() {
        return Duration.ofDays(1);
    }
}
