/*
 * Updates weather for everyone, or resends the current weather to one player.
 */
package com.sydalix.mod.weather;

import com.sydalix.core.player.ECPlayer;

public interface WeatherUpdateSession {

    void updateWeather();

    void sendWeatherUpdateToPlayer(final ECPlayer player);

}
