/*
 * Handles the support command: it takes the player from ModPlayerContext and returns whatever
 * SupportService.openSupportUrl reports, with the handler marked @Async.
 */
package com.sydalix.mod.support;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("support")
public class SupportCommand  {

    @Service
    private SupportService supportService;


    @Command
    @Async
    public Response onCommand() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return supportService.openSupportUrl(player);
    }

}
