/*
 * Adds admin "give" and "take" subcommands under both the eco and economy roots. Each subcommand
 * has its own permission and runs asynchronously. Each forwards the named player, the amount and a
 * free-text reason to the economy service and returns its Response unchanged.
 */
package com.sydalix.mod.economy;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.core.economy.EconomyService;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Commands;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.command.argproviders.OnlinePlayersArgumentSuggestionProvider;

@Commands({ @Command("eco"), @Command("economy") })
public class EcoCommand {
    @Service
    private EconomyService economyService;
    
    @Async
    @Command("give")
    @Permission("sydalix.eco.give")
    public Response give(
            @Arg(suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign,
            @Arg(name = "amount") double amount,
            @Arg(name = "reason", restOfString = true) String reason
    ) {
        // No amount check is made here, so any range or sign rule rests with deposit.
        return economyService.deposit(ign, amount, reason);
    }
    
    @Async
    @Command("take")
    @Permission("sydalix.eco.take")
    public Response take(
                @Arg(suggestionProvider = OnlinePlayersArgumentSuggestionProvider.class) String ign,
                @Arg(name = "amount") double amount,
                @Arg(name = "reason", restOfString = true) String reason
    ) {
        // This mirrors give but calls withdraw, with the same pass-through of the player name,
        // amount and reason.
        return economyService.withdraw(ign, amount, reason);
    }
}
