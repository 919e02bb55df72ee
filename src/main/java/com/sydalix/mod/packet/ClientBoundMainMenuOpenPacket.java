/*
 * Carries what the client needs to open the main menu: the global season and weather, the player's
 * context info and the strings held in supportUrl, discordUrl and wikiUrl. encode writes these in
 * a fixed order and decode reads them back in that same order to rebuild the packet. handle then
 * passes the stored values to MainMenuScreen.showScreen through PacketUtil.handleClientPacket. The
 * buffer holds no field tags, so any change to the write order in encode must be matched in
 * decode.
 */
package com.sydalix.mod.packet;

import com.sydalix.common.season.SeasonType;
import com.sydalix.core.global.GlobalContextInfo;
import com.sydalix.core.player.PlayerContextInfo;
import com.sydalix.core.weather.CurrentWeather;
import com.sydalix.mod.client.gui.MainMenuScreen;
import com.sydalix.mod.player.PlayerSerializer;
import com.sydalix.mod.weather.WeatherSerializer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundMainMenuOpenPacket {
    private final GlobalContextInfo globalContextInfo;
    private final PlayerContextInfo playerContextInfo;
    private final String supportUrl;
    private final String discordUrl;
    private final String wikiUrl;

    public ClientBoundMainMenuOpenPacket(GlobalContextInfo globalContextInfo, PlayerContextInfo playerContextInfo,
                                         String supportUrl, String discordUrl, String wikiUrl) {
        this.globalContextInfo = globalContextInfo;
        this.playerContextInfo = playerContextInfo;
        this.supportUrl = supportUrl;
        this.discordUrl = discordUrl;
        this.wikiUrl = wikiUrl;
    }

    public void encode(FriendlyByteBuf buffer) {
        // The season is written before the weather because decode reads the season with m_130066_
        // before WeatherSerializer reads the weather bytes.
        buffer.m_130068_(globalContextInfo.currentSeason());
        WeatherSerializer.encodeCurrentWeather(globalContextInfo.currentWeather(), buffer);

        // Player info sits between the weather and the three strings, so the PlayerSerializer pair
        // must stay symmetric or the strings that follow will be read from the wrong offset.
        PlayerSerializer.serializePlayerContextInfo(playerContextInfo, buffer);
        buffer.m_130070_(supportUrl);
        buffer.m_130070_(discordUrl);
        buffer.m_130070_(wikiUrl);
    }

    public static ClientBoundMainMenuOpenPacket decode(FriendlyByteBuf buffer) {
        SeasonType currentSeason = buffer.m_130066_(SeasonType.class);
        CurrentWeather currentWeather = WeatherSerializer.decodeCurrentWeather(buffer);
        // GlobalContextInfo is sent as its two parts and rebuilt here, not serialized as a whole.
        GlobalContextInfo globalContextInfo = new GlobalContextInfo(currentSeason, currentWeather);

        PlayerContextInfo playerContextInfo = PlayerSerializer.deserializePlayerContextInfo(buffer);

        // The three strings are told apart only by position, so they are read in the support,
        // discord, wiki order that encode writes.
        String supportUrl = buffer.m_130277_();
        String discordUrl = buffer.m_130277_();
        String wikiUrl = buffer.m_130277_();

        return new ClientBoundMainMenuOpenPacket(globalContextInfo, playerContextInfo, supportUrl, discordUrl, wikiUrl);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context,
                () -> MainMenuScreen.showScreen(globalContextInfo, playerContextInfo, supportUrl, discordUrl, wikiUrl));
    }
}
