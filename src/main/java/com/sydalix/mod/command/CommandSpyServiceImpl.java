/*
 * Relays a player's command by broadcasting a localized line, with the player's in-game name and
 * the command, to everyone holding the sydalix.command-spy permission.
 */
package com.sydalix.mod.command;

import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.broadcast.BroadcastService;
import com.sydalix.mod.player.OnlinePlayer;

public class CommandSpyServiceImpl implements CommandSpyService {

    @Service
    private BroadcastService broadcastService;

    @Override
    public void broadcastForCommandSpy(OnlinePlayer player, String command) {
        // Players who hold the permission themselves are not relayed, so watchers' own commands
        // are never broadcast.
        if (!player.hasPermission("sydalix.command-spy")) {
            String message = I18n.getLabel("command.spy.broadcast", player.getIgn(), command);
            broadcastService.broadcastMessageWithPermission(message, "sydalix.command-spy");
        }
    }
}
