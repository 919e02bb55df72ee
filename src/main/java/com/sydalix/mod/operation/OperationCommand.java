/*
 * Exposes two async subcommands under "operation". "toolbox" sends the current online player the
 * first toolbox page, and "cancel" ends that player's operation session; each returns the
 * service's Response as is.
 */
package com.sydalix.mod.operation;

import com.sydalix.base.response.Response;
import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;

@Command("operation")
public class OperationCommand {
    @Service
    private OperationService operationService;

    @Async
    @Command("toolbox")
    public Response showToolbox() {
        return operationService.showToolboxMenu(ModPlayerContext.getOnlinePlayer());
    }

    @Async
    @Command("cancel")
    public Response onCancel() {
        // Uses getPlayer rather than getOnlinePlayer because cancelOperation takes an ECPlayer.
        return operationService.cancelOperation(ModPlayerContext.getPlayer());
    }
}
