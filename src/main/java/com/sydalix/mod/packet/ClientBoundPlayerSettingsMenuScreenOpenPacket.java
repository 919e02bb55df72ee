/*
 * Sends the player's two settings flags to the client so the settings screen can show them. encode
 * writes hideChatDuringQuests and then showPlotMinimap. decode reads them back in the same order
 * into a PlayerSettingsDto, and handle passes that DTO to PlayerSettingsMenuScreen.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.player.settings.PlayerSettingsDto;
import com.sydalix.mod.client.gui.PlayerSettingsMenuScreen;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sends all player settings to the client, for displaying on the player settings screen.
 */
public class ClientBoundPlayerSettingsMenuScreenOpenPacket {

    private final PlayerSettingsDto playerSettings;

    public ClientBoundPlayerSettingsMenuScreenOpenPacket(PlayerSettingsDto playerSettings) {
        this.playerSettings = playerSettings;
    }

    public void encode(FriendlyByteBuf buffer) {
        // Only these two booleans are sent; any other PlayerSettingsDto field would need a write
        // here and a read at the same position in decode.
        buffer.writeBoolean(playerSettings.hideChatDuringQuests());
        buffer.writeBoolean(playerSettings.showPlotMinimap());
    }

    public static ClientBoundPlayerSettingsMenuScreenOpenPacket decode(FriendlyByteBuf buffer) {
        boolean hideChatDuringQuests = buffer.readBoolean();
        boolean showPlotMinimap = buffer.readBoolean();

        PlayerSettingsDto playerSettings = new PlayerSettingsDto(
            hideChatDuringQuests,
            showPlotMinimap
        );

        return new ClientBoundPlayerSettingsMenuScreenOpenPacket(
            playerSettings
        );
    }

    /**
     * Returns whatever PacketUtil.handleClientPacket returns for the screen-opening action.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(
            context,
            () -> PlayerSettingsMenuScreen.showScreen(playerSettings)
        );
    }

}
