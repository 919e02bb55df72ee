/*
 * Handles the "pending-approvals" command by taking the calling player from ModPlayerContext and
 * asking PendingApprovalService to show that player's pending approvals.
 */
package com.sydalix.mod.approval;

import com.sydalix.cdi.Service;
import com.sydalix.mod.command.Async;
import com.sydalix.mod.command.Command;
import com.sydalix.mod.context.ModPlayerContext;
import com.sydalix.mod.player.OnlinePlayer;

@Command("pending-approvals")
public class PendingApprovalCommand {
    @Service
    private PendingApprovalService pendingApprovalService;

    @Async
    @Command
    public void onCommand() {
        var player = ModPlayerContext.getOnlinePlayer();
        pendingApprovalService.showPendingApprovals(player);
    }
}
