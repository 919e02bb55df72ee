/*
 * Maps the tpo command and its accept and reject subcommands onto TeleportService, passing the
 * player taken from ModPlayerContext. Each handler is marked Async and returns the service's
 * Response unchanged.
 */
package com.sydalix.mod.teleport;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("tpo")
public class TpoCommand {

    @Service
    private TeleportService teleportService;

    /**
     * Takes one ign argument, with suggestions from OnlinePlayersArgumentSuggestionProvider, and
     * starts a teleport or request toward that player.
     */
    @Command
    @Async
    public Response onCommand(@Arg(suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return teleportService.teleportToPlayer(player, ign);
    }

    /**
     * Acts on the oldest unexpired request aimed at the calling player.
     */
    @Command("accept")
    @Async
    public Response onAccept() {
        return teleportService.acceptTpoRequest(ModPlayerContext.getOnlinePlayer());
    }

    /**
     * Like accept, but drops the oldest request without moving anyone.
     */
    @Command("reject")
    @Async
    public Response onReject() {
        return teleportService.rejectTpoRequest(ModPlayerContext.getOnlinePlayer());
    }

}
