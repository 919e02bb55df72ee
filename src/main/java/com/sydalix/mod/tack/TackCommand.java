/*
 * Handles the tack tool subcommand, giving the calling player from ModPlayerContext a tack tool
 * through TackService; unlike the support commands it carries no @Async.
 */
package com.sydalix.mod.tack;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * A Command for fetching tack objects.
 */
@Command("tack")
public class TackCommand {

    @Service
    private TackService tackService;


    @Command("tool")
    public Response onTool() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return tackService.giveToolToPlayer(player);
    }

}
