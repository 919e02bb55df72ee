/*
 * Contract for relaying a player's command text to command-spy watchers.
 */
package com.sydalix.mod.command;

import com.sydalix.mod.player.OnlinePlayer;

public interface CommandSpyService {

    void broadcastForCommandSpy(OnlinePlayer player, String command);
}
