/*
 * Registers subcommands that add or remove horse creation tokens for a player. The player is named
 * either by account UUID or by IGN, and each subcommand passes its arguments straight to the
 * injected token service and returns that service's response unchanged.
 */
package com.sydalix.mod.horse.token;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;

import java.util.UUID;

/**
 * The horse token command class.
 */
@Command("horse-token")
public class HorseTokenCommand {
    
    @Service
    private HorseTokenService horseTokenService;

    @Async
    @Command("give")
    @Permission("sydalix.horse.token.give")
    public Response giveHorseToken(@Arg String uuid, @Arg int amount) {
        // UUID.fromString throws IllegalArgumentException for text not in standard UUID form, so a
        // malformed argument fails here before the service is called.
        return horseTokenService.depositHorseCreateTokens(UUID.fromString(uuid), amount);
    }

    @Async
    @Command("give-ign")
    @Permission("sydalix.horse.token.give")
    public Response givenHorseTokenIgn(@Arg String ign, @Arg int amount) {
        // The IGN is passed through as typed, and the service resolves it to a player.
        return horseTokenService.depositHorseCreateTokens(ign, amount);
    }

    @Async
    @Command("take")
    @Permission("sydalix.horse.token.take")
    public Response takeHorseToken(@Arg String uuid, @Arg int amount) {
        return horseTokenService.withdrawHorseCreateTokens(UUID.fromString(uuid), amount);
    }

    @Async
    @Command("take-ign")
    @Permission("sydalix.horse.token.take")
    public Response takeHorseTokenIgn(@Arg String ign, @Arg int amount) {
        return horseTokenService.withdrawHorseCreateTokens(ign, amount);
    }
}
