/*
 * Exposes the broadcast service as the "broadcast" chat command, gated by the sydalix.broadcast
 * permission. The bare command sends a plain broadcast, and the "important" subcommand sends the
 * important variant.
 */
package com.sydalix.mod.broadcast;

import com.sydalix.cdi.Service;
import com.sydalix.core.broadcast.BroadcastService;
import com.sydalix.mod.command.Arg;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.command.Permission;

/**
 * Command class for public methods of the broadcast service.
 */
@Command("broadcast")
@Permission("sydalix.broadcast")
public class BroadcastCommand {

    @Service
    private BroadcastService modBroadcastService;

    @Command
    public void onBroadcast(@Arg(name = "message", restOfString = true) String message) {
        modBroadcastService.broadcastMessage(message);
    }

    /**
     * Passes the message on unchanged, because the important label wrapping happens inside the
     * service.
     */
    @Command("important")
    public void onBroadcastImportant(@Arg(name = "message", restOfString = true) String message) {
        modBroadcastService.broadcastMessageImportant(message);
    }

}
