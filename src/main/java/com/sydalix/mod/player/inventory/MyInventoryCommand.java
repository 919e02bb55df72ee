/*
 * Registers the my-inventory command, whose bare handler shows page 1 of the calling player's
 * inventory through ModPlayerInventoryService. Unlike the friend commands, it carries no @Async.
 */
package com.sydalix.mod.player.inventory;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;

@Command("my-inventory")
public class MyInventoryCommand {
    @Service
    private ModPlayerInventoryService modPlayerInventoryService;

    @Command
    public Response onCommand() {
        return this.modPlayerInventoryService.showInventoryToPlayer(ModPlayerContext.getOnlinePlayer());
    }
}
