/*
 * Advances the session's weather, broadcasts it to every client and applies it to each server
 * level. Joining players receive the current weather without advancing it.
 */
package com.sydalix.mod.weather;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.core.weather.WeatherSession;
import com.sydalix.core.weather.WeatherType;
import com.sydalix.logging.Log;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ClientBoundWeatherChangePacket;
import com.sydalix.mod.util.ServerLevelUtil;

import net.minecraft.server.level.ServerLevel;

public class WeatherUpdateSessionImpl implements WeatherUpdateSession {

    @Service private WeatherSession weatherSession;
    /**
     * Passed as the clear or rain value when that weather is active; otherwise 0 is passed.
     */
    private static final int WEATHER_TIME = 1000000;

    @Override
    public void updateWeather() {
        log.info("Updating weather");
        final CurrentWeather newWeather = this.weatherSession.updateCurrentWeather();
        final ClientBoundWeatherChangePacket weatherUpdatePacket = new ClientBoundWeatherChangePacket(newWeather);
        Network.sendToAll(weatherUpdatePacket);
        this.setWeatherInWorlds(newWeather);
    }

    private void setWeatherInWorlds(final CurrentWeather weather) {
        // Example: RAIN without thunder gives clear 0, rainThunder WEATHER_TIME, rain true and
        // thunder false. CLEAR with thunder gives both values WEATHER_TIME, rain false and thunder
        // true.
        final int clear = weather.weatherType() == WeatherType.CLEAR ? WEATHER_TIME : 0;
        final boolean rain = weather.weatherType() == WeatherType.RAIN;
        final boolean thunder = weather.thunder();
        final int rainThunder = (rain || thunder) ? WEATHER_TIME : 0;
        for (ServerLevel level : ServerLevelUtil.getServerLevels()) {
            // Null levels in the returned collection are skipped.
            if (level != null) {
                level.m_8606_(clear, rainThunder, rain, thunder);
            }
        }
    }

    @Override
    public void sendWeatherUpdateToPlayer(final ECPlayer player) {
        // Reads the current weather without updating it, so a join does not change anyone's
        // weather.
        final CurrentWeather currentWeather = this.weatherSession.getCurrentWeather();
        final ClientBoundWeatherChangePacket weatherUpdatePacket = new ClientBoundWeatherChangePacket(currentWeather);
        player.sendPacket(weatherUpdatePacket);
    }

    private static final Log log = Log.getLogger(WeatherUpdateSessionImpl.class.getName());

}
