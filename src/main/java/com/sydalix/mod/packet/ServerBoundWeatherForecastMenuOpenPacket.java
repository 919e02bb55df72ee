package com.sydalix.mod.packet;

import com.sydalix.cdi.Services;
import com.sydalix.mod.weather.WeatherService;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Packet class to open the weather forecast menu on the server.
 */
public class ServerBoundWeatherForecastMenuOpenPacket {

    /**
     * Offset in days, sent as is. Its meaning is decided entirely by
     * WeatherService.showForecastMenu.
     */
    private final int dayOffset;

    /**
     * Creates a new ServerBoundWeatherForecastMenuOpenPacket with the given day offset.
     *
     * @param dayOffset the offset of the day for which to show the weather forecast
     */
    public ServerBoundWeatherForecastMenuOpenPacket(int dayOffset) {
        this.dayOffset = dayOffset;
    }

    /**
     * Encodes the packet data to the given FriendlyByteBuf.
     *
     * @param buffer the buffer to write the packet data to
     */
    public void encode(FriendlyByteBuf buffer) {
        // A single 4-byte int; decode reads exactly one int back.
        buffer.writeInt(this.dayOffset);
    }

    /**
     * Decodes the packet data from the given FriendlyByteBuf.
     *
     * @param buffer the buffer to read the packet data from
     * @return a new ServerBoundWeatherForecastMenuOpenPacket with the decoded data
     */
    public static ServerBoundWeatherForecastMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int dayOffset = buffer.readInt();
        return new ServerBoundWeatherForecastMenuOpenPacket(dayOffset);
    }

    /**
     * Handles the packet on the server side and shows the weather forecast menu.
     *
     * @param context the network event context
     * @return the result of PacketUtil.handleServerPacketAsync
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleServerPacketAsync(context, p -> {
            // The lookup happens per packet, so whichever WeatherService is registered at handling
            // time shows the menu.
            WeatherService service = Services.getService(WeatherService.class);
            service.showForecastMenu(p, dayOffset);
        });
    }
}
