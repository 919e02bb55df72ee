/*
 * Runs an action on behalf of one player against another, asking the target for consent first. The
 * action runs at once when both players are equal, and an offline target gets an immediate
 * failure. Otherwise the action, message and a new future are stored as a pending approval under
 * the target in PlayerPendingApprovalCache, both players are messaged, and the caller gets a
 * response built from that future. Nothing in this class runs the stored action or completes the
 * future.
 */
package com.sydalix.core.approval;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;

import java.util.concurrent.CompletableFuture;

public class PlayerApprovalHandler {
    private static final PlayerApprovalHandler instance = new PlayerApprovalHandler();
    public static PlayerApprovalHandler getInstance() { return instance; }

    private final PlayerPendingApprovalCache playerPendingApprovalCache = PlayerPendingApprovalCache.getInstance();

    private PlayerApprovalHandler() {}

    public Response executeWithApproval(ECPlayer sourcePlayer, ECPlayer targetPlayer, String message, PlayerApprovalRunnable action) {
        if (sourcePlayer.equals(targetPlayer)) {
            return action.execute();
        }

        if (!targetPlayer.isOnline()) {
            return ResponseFactory.fail(I18n.getLabel("player.not-online"));
        }

        var future = new CompletableFuture<Response>();
        var newApproval = new PlayerPendingApproval(sourcePlayer, message, action, future);
        // Stored before the target is told, so the approval is already listed when they open
        // /pending-approvals.
        playerPendingApprovalCache.add(targetPlayer, newApproval);

        targetPlayer.sendMessage(I18n.getLabel("pending-approval.you-have-pending-approval", sourcePlayer.getIgn(), message, "/pending-approvals"));

        sourcePlayer.sendMessage(I18n.getLabel("pending-approval.waiting-for-approval", targetPlayer.getIgn()));

        return ResponseFactory.future(future);
    }
}
