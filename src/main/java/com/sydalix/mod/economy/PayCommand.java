/*
 * Handles the bare pay command, run asynchronously. The calling player sends an amount with a
 * reason to the named player through the economy service.
 */
package com.sydalix.mod.economy;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.core.economy.EconomyService;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;
import com.sydalix.mod.context.ModPlayerContext;

@Command("pay")
public class PayCommand {
    @Service
    private EconomyService economyService;
    
    @Async
    @Command
    public Response onPay(
            @Arg( suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class ) String ign,
            @Arg( name = "amount" ) double amount,
            @Arg( name = "reason", restOfString = true ) String reason
    ) {
        // The sender is taken from ModPlayerContext when the command runs, not from a command
        // argument.
        return economyService.transfer(ModPlayerContext.getPlayer(), ign, amount, reason);
    }
}
