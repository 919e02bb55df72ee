/*
 * Carries a CurrentWeather from server to client. encode and decode both hand the wire format to
 * WeatherSerializer. On receipt, handle passes the decoded weather to the client's
 * WeatherController singleton through PacketUtil.handleClientPacket.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.mod.client.weather.WeatherController;
import com.sydalix.mod.weather.WeatherSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Weather change packet.<br>
 * Sends the current weather to the client.<br>
 * Direction: Server to Client.
 *
 */
public class ClientBoundWeatherChangePacket {
    private final CurrentWeather currentWeather;

    public ClientBoundWeatherChangePacket(
            CurrentWeather currentWeather) {
        this.currentWeather = currentWeather;
    }

    public void encode(FriendlyByteBuf buffer) {
        WeatherSerializer.encodeCurrentWeather(currentWeather, buffer);
    }

    /**
     * Must read exactly what encode wrote. Both sides call WeatherSerializer, so a format change
     * there applies to sending and receiving together.
     */
    public static ClientBoundWeatherChangePacket decode(FriendlyByteBuf buffer) {
        CurrentWeather currentWeather = WeatherSerializer.decodeCurrentWeather(buffer);
        return new ClientBoundWeatherChangePacket(currentWeather);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            WeatherController controller = WeatherController.getInstance();
            controller.updateWeather(currentWeather);
        });
    }
}
