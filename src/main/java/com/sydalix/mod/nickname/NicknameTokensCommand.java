/*
 * Lets staff grant nickname tokens to a player through the nickname-tokens command, passing the
 * player name and amount straight to NicknameService and returning its Response as the command
 * result.
 */
package com.sydalix.mod.nickname;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;

@Command("nickname-tokens")
public class NicknameTokensCommand {

    @Service
    private NicknameService nicknameService;

    /**
     * Runs asynchronously and only for holders of the give permission. The player argument
     * suggests online players, but the name is passed on unchecked.
     */
    @Async
    @Command
    @Permission("sydalix.nickname.tokens.give")
    public Response giveTokens(@Arg(suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class)
                               String playerIgn,
                               @Arg(name = "amount") Integer amount) {
        return nicknameService.giveNicknameTokensToPlayer(playerIgn, amount);
    }

}
