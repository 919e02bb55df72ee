/*
 * Registers set-warp-description under sydalix.warps.set-description, run asynchronously. The
 * first word names the warp, and the rest of the input replaces its description through
 * WarpService.updateWarpDescription; no player is passed.
 */
package com.sydalix.mod.warp;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;

@Command("set-warp-description")
public class SetWarpDescriptionCommand {

    @Service
    private WarpService warpService;

    @Async
    @Command
    @Permission("sydalix.warps.set-description")
    public Response onCommand(@Arg(name = "warp name") String warpName,
                              @Arg(name = "warp description", restOfString = true) String warpDescription) {
        return warpService.updateWarpDescription(warpName, warpDescription);
    }

}
