/*
 * Registers the warning give subcommand, gated by the sydalix.warning.give permission and run
 * asynchronously. The first argument is the target's IGN, with online-player suggestions, and the
 * rest of the input is the message. The issuing player comes from ModPlayerContext, and all
 * further work is delegated to WarningService.
 */
package com.sydalix.mod.warning;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("warning")
public class WarningCommand {

    @Service
    private WarningService warningService;

    @Async
    @Command("give")
    @Permission("sydalix.warning.give")
    public Response give(@Arg(name = "IGN", suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign,
                         @Arg(name = "message", restOfString = true) String message) {

        OnlinePlayer playerGiving = ModPlayerContext.getOnlinePlayer();

        return warningService.giveWarningToPlayer(playerGiving, ign, message);

    }

}
