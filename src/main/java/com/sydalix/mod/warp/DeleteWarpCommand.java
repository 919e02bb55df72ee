/*
 * Registers delete-warp, which takes a single warp name, needs sydalix.warps.delete and runs
 * asynchronously. WarpService.deleteWarp does the lookup and removal, including the not-found
 * reply.
 */
package com.sydalix.mod.warp;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;

@Command("delete-warp")
public class DeleteWarpCommand {

    @Service
    private WarpService warpService;

    @Async
    @Command
    @Permission("sydalix.warps.delete")
    public Response onCommand(@Arg(name = "warp name") String warpName) {
        return warpService.deleteWarp(warpName);
    }

}
