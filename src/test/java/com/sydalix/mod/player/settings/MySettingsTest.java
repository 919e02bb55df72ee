/*
 * Checks the settings menu round trip: the /my-settings command must send the player a screen
 * packet holding their settings, an update packet from the client must be written to
 * PLAYER_SETTINGS, and reopening the menu must show the saved values.
 */
package com.sydalix.mod.player.settings;

import com.sydalix.core.player.settings.PlayerSettingsDto;
import com.sydalix.mod.packet.ClientBoundPlayerSettingsMenuScreenOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSettingsMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSettingsUpdatePacket;
import com.sydalix.testing.TestServer;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class MySettingsTest {

    /**
     * Returns the PlayerSettingsDto in the first screen packet sent to the player, read with
     * getDeclaredField and setAccessible; if no packet arrives, the assertion message lists
     * everything that was sent.
     */
    private static PlayerSettingsDto awaitSettings(ServerPlayer player) throws ReflectiveOperationException {
        ClientBoundPlayerSettingsMenuScreenOpenPacket packet = TestServer.await(() -> TestServer.sent(player).stream()
                .filter(ClientBoundPlayerSettingsMenuScreenOpenPacket.class::isInstance).map(ClientBoundPlayerSettingsMenuScreenOpenPacket.class::cast).findFirst().orElse(null));
        assertNotNull(packet, TestServer.sent(player).toString());
        Field field = ClientBoundPlayerSettingsMenuScreenOpenPacket.class.getDeclaredField("playerSettings");
        field.setAccessible(true);
        return (PlayerSettingsDto) field.get(packet);
    }

    @Test
    void settingsMenuShowsAndSavesThePlayersChoices() throws ReflectiveOperationException {
        ServerPlayer player = TestServer.join("Settler");
        // Earlier packets are cleared so that awaitSettings finds the reply to this command.
        player.f_8906_.takeSent();
        TestServer.loader().type(player, "/my-settings");
        awaitSettings(player);

        TestServer.loader().send(player, new ServerBoundPlayerSettingsUpdatePacket(true, false));
        Object playerId = TestServer.sql("SELECT ID FROM PLAYER WHERE IGN = ?", "Settler");
        // The write can land after send returns, so the row count is polled until exactly one row
        // has HIDE_CHAT_DURING_QUESTS 1 and SHOW_PLOT_MINIMAP 0; the ? true : null form gives
        // await a non-null value only once that holds.
        assertNotNull(TestServer.await(() -> Long.valueOf(1).equals(TestServer.sql("SELECT COUNT(*) FROM PLAYER_SETTINGS"
                + " WHERE PLAYER_ID = ? AND HIDE_CHAT_DURING_QUESTS = 1 AND SHOW_PLOT_MINIMAP = 0", playerId)) ? true : null));

        // Cleared again so that the second awaitSettings cannot return the first screen packet.
        player.f_8906_.takeSent();
        TestServer.send(player, new ServerBoundPlayerSettingsMenuOpenPacket());
        assertEquals(new PlayerSettingsDto(true, false), awaitSettings(player));
    }
}
