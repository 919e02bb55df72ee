/*
 * Declares showing a player's settings menu and applying a settings update packet sent by that
 * player's client.
 */
package com.sydalix.mod.player;

import com.sydalix.mod.packet.ServerBoundPlayerSettingsUpdatePacket;

public interface ModPlayerSettingsService {
    void showSettingsMenuToPlayer(OnlinePlayer player);
    // Applies the update asynchronously
    void updateSettingsForPlayer(OnlinePlayer player, ServerBoundPlayerSettingsUpdatePacket packet);
}
