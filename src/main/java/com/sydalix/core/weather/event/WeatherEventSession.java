package com.sydalix.core.weather.event;

/**
 * Determines if weather events should be fired based on the current weather conditions
 */
public interface WeatherEventSession {

    /**
     * Called repeatedly; each call may post zero or more events based on the current weather.
     */
    void checkAndFireEvents();
}
