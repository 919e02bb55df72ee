/*
 * Admin commands behind one class-wide permission that mark a player as a donator or set their
 * donator level, delegating to the donator service and returning its response unchanged. The
 * player is looked up by the account UUID given as the first argument.
 */
package com.sydalix.mod.donator;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.common.DonatorLevel;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.core.player.donator.DonatorService;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;

import java.util.UUID;

@Command("donator")
@Permission("sydalix.donator.admin")
public class DonatorCommand {

    @Service
    private DonatorService donatorService;

    @Service
    private PlayerService playerService;

    @Async
    @Command("set")
    public Response setDonator(@Arg String playerUuid) {
        // UUID.fromString throws IllegalArgumentException when the argument is not in UUID form,
        // before any lookup happens.
        CorePlayer player = playerService.retrievePlayerByAccountUuid(UUID.fromString(playerUuid));
        return donatorService.setDonator(player);
    }

    @Async
    @Command("set-level")
    public Response setDonatorLevel(@Arg String playerUuid, @Arg String level) {
        CorePlayer player = playerService.retrievePlayerByAccountUuid(UUID.fromString(playerUuid));
        // valueOf needs the exact, case-sensitive constant name and throws
        // IllegalArgumentException for anything else.
        DonatorLevel donatorLevel = DonatorLevel.valueOf(level);
        return donatorService.setDonatorLevel(player, donatorLevel);
    }

}
