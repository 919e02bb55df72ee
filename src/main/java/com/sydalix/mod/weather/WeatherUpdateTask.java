/*
 * Runs two background daemon threads: one applies a weather update after each random wait, and the
 * other checks weather events every ten seconds. A single static instance is shared. start begins
 * both threads and stop clears their loop flags, so each thread ends only after its current sleep
 * and call finish.
 */
package com.sydalix.mod.weather;

import com.sydalix.cdi.Service;
import com.sydalix.common.util.NumberUtils;
import com.sydalix.common.util.ThreadUtils;
import com.sydalix.core.weather.WeatherSettings;
import com.sydalix.core.weather.event.WeatherEventSession;

import java.time.Duration;

public class WeatherUpdateTask {

    private final static WeatherUpdateTask instance;
    static {
        instance = new WeatherUpdateTask();
    }

    public static WeatherUpdateTask getInstance() {
        return instance;
    }

    @Service private static WeatherUpdateSession weatherUpdateSession;
    @Service private static WeatherEventSession weatherEventSession;

    private boolean isRunning = true;
    private boolean isEventThreadRunning = true;

    private WeatherUpdateTask() {}

    public void start() {
        final Thread thread = new Thread(this::runTask, ThreadUtils.threadName("weather-updater"));
        // Daemon threads do not keep the JVM alive at shutdown.
        thread.setDaemon(true);
        thread.start();
        final Thread eventSchedulerThread = new Thread(this::runWeatherEventScheduler, ThreadUtils.threadName("weather-event-scheduler"));
        eventSchedulerThread.setDaemon(true);
        eventSchedulerThread.start();
    }

    public void stop() {
        this.isRunning = false;
        this.isEventThreadRunning = false;
    }

    private void runTask() {
        while (this.isRunning) {
            // Sleeps before updating, so the first timed change comes one interval after start.
            ThreadUtils.sleep(determineDurationUntilNextChange());
            weatherUpdateSession.updateWeather();
        }
    }

    private Duration determineDurationUntilNextChange() {
        // The wait is a number of minutes drawn from the configured minimum-to-maximum range and
        // redrawn each cycle, so change times vary.
        final int minutes = NumberUtils.randomIntInRange(WeatherSettings.getUpdateIntervalMinutesMinimum(), WeatherSettings.getUpdateIntervalMinutesMaximum());
        return Duration.ofMinutes(minutes);
    }

    private void runWeatherEventScheduler() {
        while (this.isEventThreadRunning) {
            ThreadUtils.sleep(Duration.ofSeconds(10));
            weatherEventSession.checkAndFireEvents();
        }
    }

}
