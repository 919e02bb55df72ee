/*
 * Registers token and tokens as two names for one command that shows the calling player's token
 * balances.
 */
package com.sydalix.mod.token;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Commands;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Commands({
        @Command("token"),
        @Command("tokens")
})
public class TokenCommand {

    @Service
    private TokenService tokenService;

    // Runs asynchronously and passes the player from ModPlayerContext to TokenService.
    @Command
    @Async
    public Response onCommand() {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return tokenService.showTokenBalances(player);
    }

}
