/*
 * Registers the create-invoice command with player and business subcommands, both marked @Async.
 * Each subcommand takes the calling player from ModPlayerContext and returns the Response of the
 * matching BusinessService invoice-menu call, which sends the player the list of businesses they
 * own.
 */
package com.sydalix.mod.business;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("create-invoice")
public class CreateInvoiceCommand {

    @Service
    private BusinessService businessService;

    @Async
    @Command("player")
    public Response onPlayer() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        return businessService.showCreateInvoiceToPlayerMenu(player);
    }

    @Async
    @Command("business")
    public Response onBusiness() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        return businessService.showCreateInvoiceToBusinessMenu(player);
    }
}
