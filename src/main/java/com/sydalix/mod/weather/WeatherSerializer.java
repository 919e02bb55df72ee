/*
 * Writes a CurrentWeather to a FriendlyByteBuf and reads it back, field by field. The decoder must
 * read fields in exactly the order the encoder writes them: type, temperature and its text, wind
 * speed and its text, then six flags. Any change to one side must be made to the other as well, or
 * every later field is misread.
 */
package com.sydalix.mod.weather;

import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.core.weather.WeatherType;

import net.minecraft.network.FriendlyByteBuf;

public class WeatherSerializer {

    public static void encodeCurrentWeather(final CurrentWeather currentWeather, final FriendlyByteBuf buffer) {
        buffer.m_130068_(currentWeather.weatherType());
        buffer.writeInt(currentWeather.temperature());
        buffer.m_130070_(currentWeather.temperatureFormatted());
        buffer.writeInt(currentWeather.windSpeed());
        buffer.m_130070_(currentWeather.windSpeedFormatted());
        buffer.writeBoolean(currentWeather.freezing());
        buffer.writeBoolean(currentWeather.snowing());
        buffer.writeBoolean(currentWeather.thunder());
        buffer.writeBoolean(currentWeather.heatwave());
        buffer.writeBoolean(currentWeather.highWinds());
        buffer.writeBoolean(currentWeather.fog());
    }

    public static CurrentWeather decodeCurrentWeather(final FriendlyByteBuf buffer) {
        final WeatherType weatherType = buffer.m_130066_(WeatherType.class);
        final int temperature = buffer.readInt();
        final String temperatureFormatted = buffer.m_130277_();
        final int windSpeed = buffer.readInt();
        final String windSpeedFormatted = buffer.m_130277_();
        final boolean freezing = buffer.readBoolean();
        final boolean snowing = buffer.readBoolean();
        final boolean thunder = buffer.readBoolean();
        final boolean heatwave = buffer.readBoolean();
        final boolean highWinds = buffer.readBoolean();
        final boolean fog = buffer.readBoolean();
        // The argument order must match the CurrentWeather record components, because swapping two
        // of the boolean flags would still compile but would mix them up.
        return new CurrentWeather(weatherType, temperature, temperatureFormatted, windSpeed, windSpeedFormatted, freezing, snowing, thunder, heatwave, highWinds, fog);
    }

    /**
     * Static helpers only, so the class is never instantiated.
     */
    private WeatherSerializer() {}

}
