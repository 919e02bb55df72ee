package com.sydalix.core.weather.event;

/**
 * Fired during high winds, carrying the speed of the gust
 */
public class WindGustEvent extends WeatherEvent {

    private final double gustSpeed;

    /**
     * Gust speed is stored as given; the session passes wind speed times 1.2.
     */
    public WindGustEvent(double gustSpeed) {
        this.gustSpeed = gustSpeed;
    }

    public double getGustSpeed() {
        return gustSpeed;
    }
}
