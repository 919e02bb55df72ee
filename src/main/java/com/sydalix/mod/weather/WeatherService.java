/*
 * Weather operations the mod exposes: opening the paged forecast menu for a player and querying
 * the current weather, its forecasts, temperature, wind and condition flags.
 */
package com.sydalix.mod.weather;

import com.sydalix.mod.player.OnlinePlayer;

public interface WeatherService {

    void showForecastMenu(final OnlinePlayer player);
    void showForecastMenu(final OnlinePlayer player, final int dayOffset);

    String getProminentWeatherEvent();

    String getCurrentForecast();

    String getNextDayForecast();

    int getCurrentTemperature();

    int getCurrentWindSpeed();

    boolean isClear();

    boolean isCloudy();

    boolean isRaining();

    boolean isHeatwave();

    boolean isFreezing();

    boolean isWindy();

    boolean isSnowing();

    boolean isThunder();

    boolean isFog();


}
