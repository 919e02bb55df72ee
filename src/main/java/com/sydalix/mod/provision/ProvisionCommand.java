/*
 * Registers the provision command, whose tool subcommand hands the calling online player the
 * provision tool through the injected provision service and returns that service's response.
 */
package com.sydalix.mod.provision;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("provision")
public class ProvisionCommand {

    @Service
    private ProvisionService provisionService;

    @Command("tool")
    public Response giveTool() {
        // The player comes from the mod's player context rather than a parameter, so this only
        // works while a player context is active.
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return provisionService.giveProvisionToolToPlayer(player);
    }
}
