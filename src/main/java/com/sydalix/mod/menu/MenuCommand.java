/*
 * Maps the bare menu command to the menu service for the calling player; the handler is marked to
 * run asynchronously, and the service's response is returned as is.
 */
package com.sydalix.mod.menu;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("menu")
public class MenuCommand {

    @Service
    private MenuService menuService;

    @Command
    @Async
    public Response onCommand() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        return menuService.showMenu(player);
    }

}
