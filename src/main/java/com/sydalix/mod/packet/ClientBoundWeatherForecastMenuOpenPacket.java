/*
 * Sends one page of the weather forecast menu to the client. encode writes the
 * WeatherForecastMenuPage and its nested WeatherForecastInfo into the buffer field by field.
 * decode reads them back in the same order to rebuild both records, and handle opens
 * WeatherForecastMenu with the rebuilt page through PacketUtil.handleClientPacket. The layout
 * carries no tags or field names, so encode and decode must change in lockstep.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.weather.WeatherForecastInfo;
import com.sydalix.core.weather.WeatherType;
import com.sydalix.mod.client.gui.weather.WeatherForecastMenu;
import com.sydalix.mod.weather.WeatherForecastMenuPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Weather forecast menu open packet.<br>
 * Sends the data required to show the menu on the client.<br>
 * Direction: Server to Client.
 *
 */
public class ClientBoundWeatherForecastMenuOpenPacket {
    private final WeatherForecastMenuPage page;

    public ClientBoundWeatherForecastMenuOpenPacket(WeatherForecastMenuPage page) {
        this.page = page;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130075_(page.date());
        buffer.writeInt(page.currentOffset());
        WeatherForecastInfo forecast = page.forecast();
        // The weather type list is length-prefixed so decode knows how many enum entries follow.
        // For example, two types write the int 2 followed by two entries, and an empty list writes
        // only 0.
        buffer.writeInt(forecast.weatherTypes().size());
        for (WeatherType weatherType : forecast.weatherTypes()) {
            buffer.m_130068_(weatherType);
        }
        // Temperatures and wind speeds each go as two raw ints followed by their two formatted
        // strings, minimum before maximum. decode reads the groups in exactly this order.
        buffer.writeInt(forecast.minimumTemperature());
        buffer.writeInt(forecast.maximumTemperature());
        buffer.m_130070_(forecast.minimumTemperatureFormatted());
        buffer.m_130070_(forecast.maximumTemperatureFormatted());
        buffer.writeInt(forecast.minimumWindSpeed());
        buffer.writeInt(forecast.maximumWindSpeed());
        buffer.m_130070_(forecast.minimumWindSpeedFormatted());
        buffer.m_130070_(forecast.maximumWindSpeedFormatted());
        // Six flags in a fixed order. Booleans carry no names, so swapping two here without
        // swapping them in decode would silently swap their meanings on the client.
        buffer.writeBoolean(forecast.freezing());
        buffer.writeBoolean(forecast.snowing());
        buffer.writeBoolean(forecast.thunder());
        buffer.writeBoolean(forecast.heatwave());
        buffer.writeBoolean(forecast.highWinds());
        buffer.writeBoolean(forecast.fog());
        buffer.m_130070_(page.description());
        buffer.writeBoolean(page.hasPrevious());
        buffer.writeBoolean(page.hasNext());
    }

    public static ClientBoundWeatherForecastMenuOpenPacket decode(FriendlyByteBuf buffer) {
        Date date = buffer.m_130282_();
        int currentOffset = buffer.readInt();
        // This is the count written by encode; exactly that many enum entries are read next.
        int typesCount = buffer.readInt();
        List<WeatherType> types = new ArrayList<>(typesCount);
        for (int i = 0; i < typesCount; i++) {
            WeatherType weatherType = buffer.m_130066_(WeatherType.class);
            types.add(weatherType);
        }
        int minimumTemperature = buffer.readInt();
        int maximumTemperature = buffer.readInt();
        String minimumTemperatureFormatted = buffer.m_130277_();
        String maximumTemperatureFormatted = buffer.m_130277_();
        int minimumWindSpeed = buffer.readInt();
        int maximumWindSpeed = buffer.readInt();
        String minimumWindSpeedFormatted = buffer.m_130277_();
        String maximumWindSpeedFormatted = buffer.m_130277_();
        boolean freezing = buffer.readBoolean();
        boolean snowing = buffer.readBoolean();
        boolean thunder = buffer.readBoolean();
        boolean heatwave = buffer.readBoolean();
        boolean highWinds = buffer.readBoolean();
        boolean fog = buffer.readBoolean();
        // The constructor arguments follow the read order, with the formatted strings between the
        // temperature and wind ints, matching what encode wrote.
        WeatherForecastInfo forecast = new WeatherForecastInfo(types, minimumTemperature, maximumTemperature,
                minimumTemperatureFormatted, maximumTemperatureFormatted, minimumWindSpeed, maximumWindSpeed,
                minimumWindSpeedFormatted, maximumWindSpeedFormatted, freezing, snowing, thunder, heatwave, highWinds,
                fog);
        // description and the two paging flags come after the forecast because encode writes them
        // after fog.
        String description = buffer.m_130277_();
        boolean hasPrevious = buffer.readBoolean();
        boolean hasNext = buffer.readBoolean();
        WeatherForecastMenuPage page = new WeatherForecastMenuPage(date, currentOffset, forecast, description,
                hasPrevious, hasNext);
        return new ClientBoundWeatherForecastMenuOpenPacket(page);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        // The menu is opened from the work queued by handleClientPacket, which only runs on the
        // client dist.
        return PacketUtil.handleClientPacket(context, () -> WeatherForecastMenu.showMenu(page));
    }
}
