/*
 * Handles the wiki command the same way as the support command: the player from ModPlayerContext
 * is passed to SupportService.openWikiUrl and its Response returned.
 */
package com.sydalix.mod.support;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

/**
 * Wiki Command.
 */
@Command("wiki")
public class WikiCommand {

    @Service
    private SupportService supportService;

    @Command
    @Async
    public Response onCommand() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return supportService.openWikiUrl(player);
    }

}
