/*
 * Handles "ec-ban" for holders of sydalix.ban by turning the duration argument into days and
 * passing the target, the calling player and the reason to BanService.
 */
package com.sydalix.mod.ban;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("ec-ban")
@Permission("sydalix.ban")
public class BanCommand {
    @Service
    private BanService banService;

    @Async
    @Command
    public Response ban(@Arg(name = "ignOrIpAddress") String ignOrIpAddress, @Arg(name = "duration") String duration, @Arg(name = "reason", restOfString = true) String reason) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();

        // A duration starting with "perm" in any case, such as "Permanent", gives null days. Any
        // other text must parse as an int: "7" gives 7, while "7d" makes parseInt throw
        // NumberFormatException.
        Integer days = duration.toLowerCase().startsWith("perm") ? null : Integer.valueOf(Integer.parseInt(duration));

        return banService.banPlayerOrIpAddress(ignOrIpAddress, player, days, reason);
    }
}
