/*
 * Implements the weather service on top of WeatherSession. Most queries fetch the session's
 * current weather and read one field. The forecast menu builds a page for a day offset and sends
 * it to the player in a packet, and its paging flags let the menu move between offsets 0 and 14.
 */
package com.sydalix.mod.weather;

import com.sydalix.cdi.Service;
import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.core.weather.WeatherForecastInfo;
import com.sydalix.core.weather.WeatherSession;
import com.sydalix.core.weather.WeatherType;
import com.sydalix.mod.packet.ClientBoundWeatherForecastMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Calendar;
import java.util.Date;

public class WeatherServiceImpl implements WeatherService {

    @Service private WeatherSession weatherSession;

    @Override
    public void showForecastMenu(final OnlinePlayer player) {
        showForecastMenu(player, 0);
    }

    @Override
    public void showForecastMenu(final OnlinePlayer player, final int dayOffset) {
        // The date is now plus the offset in whole 24-hour steps, so it keeps the current time of
        // day.
        final Date date = getDateWithDayOffset(dayOffset);
        final WeatherForecastInfo forecast = weatherSession.getWeatherInfoForTime(date);
        final String description = weatherSession.getForecastDescription(forecast);
        // At offset 0 hasPrevious is false and at 14 hasNext is false, so offset 3 yields both
        // flags true.
        final boolean hasPrevious = dayOffset > 0;
        final boolean hasNext = dayOffset < 14L;
        final WeatherForecastMenuPage page = new WeatherForecastMenuPage(date, dayOffset, forecast, description, hasPrevious, hasNext);
        final ClientBoundWeatherForecastMenuOpenPacket packet = new ClientBoundWeatherForecastMenuOpenPacket(page);
        player.sendPacket(packet);
    }

    private Date getDateWithDayOffset(final int dayOffset) {
        final Calendar calendar = Calendar.getInstance();
        // Adds hours rather than days, so offset 2 adds 48 hours to the current instant and a
        // negative offset moves back in time.
        calendar.add(Calendar.HOUR, dayOffset * 24);
        return calendar.getTime();
    }

    @Override
    public String getProminentWeatherEvent() {
        return weatherSession.getCurrentProminentWeather();
    }

    @Override
    public String getCurrentForecast() {
        return weatherSession.getCurrentWeatherDescription();
    }

    @Override
    public String getNextDayForecast() {
        final Calendar c = Calendar.getInstance();
        // Looks exactly 24 hours ahead, so the next-day forecast is for the same time tomorrow
        // rather than a fixed hour.
        c.add(Calendar.HOUR, 24);
        return weatherSession.getForecastForTime(c.getTime());
    }

    @Override
    public int getCurrentTemperature() {
        // Each query fetches the current weather from the session on every call, and nothing is
        // cached here.
        final CurrentWeather weather = weatherSession.getCurrentWeather();
        return weather.temperature();
    }

    @Override
    public int getCurrentWindSpeed() {
        final CurrentWeather weather = weatherSession.getCurrentWeather();
        return weather.windSpeed();
    }

    @Override
    public boolean isClear() {
        final CurrentWeather weather = weatherSession.getCurrentWeather();
        return weather.weatherType() == WeatherType.CLEAR;
    }

    @Override
    public boolean isCloudy() {
        final CurrentWeather weather = weatherSession.getCurrentWeather();
        return weather.weatherType() == WeatherType.CLOUD;
    }

    @Override
    public boolean isRaining() {
        final CurrentWeather weather = weatherSession.getCurrentWeather();
        // Rain-typed weather with snowing set counts as snow, so isRaining and isSnowing are never
        // both true.
        return weather.weatherType() == WeatherType.RAIN && !weather.snowing();
    }

    @Override
    public boolean isHeatwave() {
        final CurrentWeather weather = weatherSession.getCurrentWeather();
        return weather.heatwave();
    }

    @Override
    public boolean isFreezing() {
        final CurrentWeather weather = weatherSession.getCurrentWeather();
        return weather.freezing();
    }

    @Override
    public boolean isWindy() {
        final CurrentWeather weather = weatherSession.getCurrentWeather();
        // Reports the highWinds flag rather than a threshold on the wind speed.
        return weather.highWinds();
    }

    @Override
    public boolean isSnowing() {
        final CurrentWeather weather = weatherSession.getCurrentWeather();
        return weather.snowing();
    }

    @Override
    public boolean isThunder() {
        final CurrentWeather weather = weatherSession.getCurrentWeather();
        return weather.thunder();
    }

    @Override
    public boolean isFog() {
        final CurrentWeather weather = weatherSession.getCurrentWeather();
        return weather.fog();
    }
}
