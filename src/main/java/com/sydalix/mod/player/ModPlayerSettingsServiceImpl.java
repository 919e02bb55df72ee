/*
 * Opens the settings menu by reading the player's settings from PlayerSettingsSession into a
 * screen-open packet, and applies client updates on a background task through the same session.
 */
package com.sydalix.mod.player;

import com.sydalix.base.task.TaskScheduler;
import com.sydalix.cdi.Service;
import com.sydalix.core.player.settings.PlayerSettingsDto;
import com.sydalix.core.player.settings.PlayerSettingsSession;
import com.sydalix.mod.packet.ClientBoundPlayerSettingsMenuScreenOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSettingsUpdatePacket;

public class ModPlayerSettingsServiceImpl implements ModPlayerSettingsService {

    @Service
    private PlayerSettingsSession playerSettingsSession;

    @Override
    public void showSettingsMenuToPlayer(OnlinePlayer player) {
        PlayerSettingsDto settings = playerSettingsSession.getSettingsForPlayer(player);
        ClientBoundPlayerSettingsMenuScreenOpenPacket packet = new ClientBoundPlayerSettingsMenuScreenOpenPacket(settings);
        player.sendPacket(packet);
    }

    @Override
    public void updateSettingsForPlayer(OnlinePlayer player, ServerBoundPlayerSettingsUpdatePacket packet) {
        // Returns at once and runs the update later through TaskScheduler, so callers cannot count
        // on the settings having changed when this returns.
        TaskScheduler.executeAsyncTask(() -> updateSettingsForPlayerImpl(player, packet));
    }

    private void updateSettingsForPlayerImpl(OnlinePlayer player, ServerBoundPlayerSettingsUpdatePacket packet) {
        // Each packet field is nullable: a null field is skipped and leaves that setting as it is,
        // while one packet can carry both values.
        if(packet.getHideChatDuringQuests() != null) {
            playerSettingsSession.updateHideChatDuringQuests(player, packet.getHideChatDuringQuests());
        }

        if(packet.getShowPlotMinimap() != null) {
            playerSettingsSession.updateShowPlotMinimap(player, packet.getShowPlotMinimap());
        }
    }
}
