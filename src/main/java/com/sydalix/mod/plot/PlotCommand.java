/*
 * Maps each plot subcommand to one plot service call for the player in the current mod context,
 * and every handler is marked async. Most handlers return the service's response. The list and
 * pending-approvals handlers return nothing, leaving any output to the menus the service opens.
 * The bare command shows the player's current plot menu, and "auto" has two overloads, with and
 * without a trailing name.
 */
package com.sydalix.mod.plot;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("plot")
public class PlotCommand {

    @Service private PlotService plotService;

    @Async
    @Command
    public Response onPlot() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return plotService.showCurrentPlotMenu(player);
    }

    @Async
    @Command("purchase")
    public Response onPurchase() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return plotService.showPurchaseMenu(player);
    }

    @Async
    @Command("set-spawn")
    public Response setSpawn() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return plotService.setSpawn(player);
    }

    /**
     * Returns void, so this command produces no response of its own.
     */
    @Async
    @Command("list")
    public void list() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        plotService.showPlayersPlotMenu(player);
    }

    @Async
    @Command("pending-approvals")
    public void pendingApprovals() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        plotService.showPendingApprovalsMenuToPlayer(player);
    }

    @Async
    @Command("step-down-as-owner")
    public Response stepDownAsOwner() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return plotService.stepDownAsOwner(player);
    }

    /**
     * With no arguments, buys a plot automatically without giving it a name.
     */
    @Async
    @Command("auto")
    public Response auto() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return plotService.autoPurchasePlot(player);
    }

    /**
     * The same subcommand with text after it; the whole rest of the input becomes the name that is
     * passed along.
     */
    @Async
    @Command("auto")
    public Response auto(@Arg(restOfString = true) String name) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return plotService.autoPurchasePlot(player, name);
    }

    @Async
    @Command("delete")
    public Response delete() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return plotService.deletePlot(player);
    }

    @Async
    @Command("map")
    public Response map() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return plotService.showMap(player);
    }

    @Async
    @Command("merge")
    public Response merge() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return plotService.showMergeMenu(player);
    }

    /**
     * Runs the plot-world purge for the calling player through the service and returns the
     * service's result as the response.
     */
    @Async
    @Command("purge")
    public Response purge() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return plotService.purgeWorld(player);
    }

    @Async
    @Command("world")
    public Response plotWorld() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return plotService.sendPlayerToPlotWorld(player);
    }

    /**
     * Flips plot chat on or off for the calling player and returns the outcome.
     */
    @Async
    @Command("chat")
    public Response onChat() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return plotService.togglePlotChat(player);
    }
}
