/*
 * Registers the friend command with request, accept and deny subcommands. Each is marked @Async
 * and takes one ign argument. Every handler reads the calling player from ModPlayerContext, passes
 * the name to PlayerFriendService and returns its Response unchanged.
 */
package com.sydalix.mod.player.friend;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("friend")
public class PlayerFriendCommand {
    @Service
    private PlayerFriendService playerFriendService;

    @Async
    @Command("request")
    public Response request(@Arg(suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) final String ign) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return this.playerFriendService.sendFriendRequest(player, ign);
    }

    @Async
    @Command("accept")
    public Response accept(@Arg(suggestionProvider = PlayerIncomingRequestSuggestingProvider.class) final String ign) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return this.playerFriendService.acceptFriendRequest(player, ign);
    }

    @Async
    @Command("deny")
    public Response deny(@Arg(suggestionProvider = PlayerIncomingRequestSuggestingProvider.class) final String ign) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return this.playerFriendService.denyFriendRequest(player, ign);
    }
}
