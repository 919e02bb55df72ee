/*
 * Registers the warp command, which needs sydalix.warps.use and runs asynchronously. The single
 * warp-name argument gets suggestions from WarpArgumentSuggestionProvider. The calling player and
 * that name go to WarpService.warpPlayer.
 */
package com.sydalix.mod.warp;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;
import com.sydalix.mod.context.ModPlayerContext;

@Command("warp")
public class WarpCommand {

    @Service
    private WarpService warpService;

    @Async
    @Command
    @Permission("sydalix.warps.use")
    public Response onCommand(@Arg(name = "warp name", suggestionProvider = WarpArgumentSuggestionProvider.class) String warpName) {
        return warpService.warpPlayer(ModPlayerContext.getOnlinePlayer(), warpName);
    }

}
