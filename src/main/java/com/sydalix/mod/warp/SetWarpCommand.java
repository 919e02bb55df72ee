/*
 * Registers set-warp, which needs sydalix.warps.set and runs asynchronously. It takes a warp name,
 * then the rest of the input as the description. Both go to WarpService.addWarp together with the
 * calling player, whose current position becomes the warp location.
 */
package com.sydalix.mod.warp;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.context.ModPlayerContext;

@Command("set-warp")
public class SetWarpCommand {

    @Service
    private WarpService warpService;

    @Async
    @Command
    @Permission("sydalix.warps.set")
    public Response onCommand(@Arg(name = "warp name") String warpName,
                              @Arg(name = "warp description", restOfString = true) String warpDescription) {
        return warpService.addWarp(ModPlayerContext.getOnlinePlayer(),
                warpName,
                warpDescription);
    }

}
