/*
 * Registers the "navigator" command and its "n" alias, and on use opens the navigator menu for the
 * calling online player. The work runs on the async path marked by @Async.
 */
package com.sydalix.mod.navigator;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Commands;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Commands({
    @Command("navigator"),
    @Command("n")
})
public class NavigatorCommand {

    @Service
    private NavigatorService navigatorService;

    @Command
    @Async
    public Response onCommand() {
        final OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return navigatorService.showNavigatorMenuToPlayer(player);
    }
    
}
