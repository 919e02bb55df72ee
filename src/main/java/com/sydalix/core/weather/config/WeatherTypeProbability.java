package com.sydalix.core.weather.config;

/**
 * Probability of one weather type in each season, stored as read from the database.
 */
public final class WeatherTypeProbability {

    private final int spring;
    private final int summer;
    private final int autumn;
    private final int winter;

    /**
     * The constructor is package-private, so only the config package creates these. The four
     * values are not checked to add up to any total.
     */
    WeatherTypeProbability(int spring, int summer, int autumn, int winter) {
        this.spring = spring;
        this.summer = summer;
        this.autumn = autumn;
        this.winter = winter;
    }

    public int getSpring() {
        return spring;
    }

    public int getSummer() {
        return summer;
    }

    public int getAutumn() {
        return autumn;
    }

    public int getWinter() {
        return winter;
    }
}
