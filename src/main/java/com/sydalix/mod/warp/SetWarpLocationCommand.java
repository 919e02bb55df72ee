/*
 * Registers set-warp-location under sydalix.warps.set-location, run asynchronously. It takes the
 * calling player from ModPlayerContext and asks WarpService to move the named warp to that
 * player's current position.
 */
package com.sydalix.mod.warp;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("set-warp-location")
public class SetWarpLocationCommand {

    @Service
    private WarpService warpService;

    @Async
    @Command
    @Permission("sydalix.warps.set-location")
    public Response onCommand(@Arg(name = "warp name") String warpName) {
        OnlinePlayer player = ModPlayerContext.getOnlinePlayer();
        return warpService.updateWarpLocation(player, warpName);
    }

}
