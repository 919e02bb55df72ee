/*
 * Resolves pending approvals held in the shared PlayerPendingApprovalCache. showPendingApprovals
 * turns the player's cached approvals into PendingApprovalItem rows and sends them in a menu-open
 * packet. approve and deny look one approval up by UUID, complete its future response so the
 * waiting side gets a result, and then remove it from the cache.
 */
package com.sydalix.mod.approval;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.approval.PlayerPendingApproval;
import com.sydalix.core.approval.PlayerPendingApprovalCache;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.mod.packet.ClientBoundPendingApprovalsMenuOpenPacket;
import com.sydalix.mod.player.OnlinePlayer;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

public class PendingApprovalServiceImpl implements PendingApprovalService {
    @Service
    private PlayerTransformer playerTransformer;

    private final PlayerPendingApprovalCache playerPendingApprovalCache = PlayerPendingApprovalCache.getInstance();

    @Override
    public void showPendingApprovals(OnlinePlayer player) {
        var approvals = playerPendingApprovalCache.getApprovalsForPlayer(player);

        // Sorting by created date ascending lists the oldest request first, and each age label is
        // computed at the moment of the call.
        List<PendingApprovalItem> items = approvals.stream()
            .sorted(Comparator.comparing(PlayerPendingApproval::getCreatedDate))
            .map(approval -> {
                var durationSince = DateUtils.durationSince(approval.getCreatedDate());
                return new PendingApprovalItem(
                    approval.getUuid(),
                    approval.getMessage(),
                    playerTransformer.toSimple(approval.getSourcePlayer().getCorePlayer()),
                    convertDurationToString(durationSince)
                );
            })
            .toList();

        var packet = new ClientBoundPendingApprovalsMenuOpenPacket(items);
        player.sendPacket(packet);
    }

    /**
     * Splits the duration into whole hours and leftover minutes and drops seconds. For 2h 35m 50s,
     * toHours gives 2, minusHours(2) leaves 35m 50s, and toMinutes gives 35.
     */
    public static String convertDurationToString(Duration duration) {
        long hours = duration.toHours();
        long minutes = duration.minusHours(hours).toMinutes();

        return I18n.getLabel("pending-approval.duration-since", hours, minutes);
    }

    @Override
    public Response approve(OnlinePlayer player, UUID uuid) {
        var approval = playerPendingApprovalCache.getApprovalForPlayer(player, uuid);
        // An offline requester fails the approval before the action runs and before removal, so
        // the approval stays cached and can be approved later.
        if (!approval.getSourcePlayer().isOnline()) {
            return ResponseFactory.fail(I18n.getLabel("player.not-online"));
        }
        // The stored action's own Response completes the future, while the approving player gets a
        // generic success whatever that response was.
        var response = approval.getRunnable().execute();
        approval.getFutureResponse().complete(response);
        playerPendingApprovalCache.removeApprovalForPlayer(player, approval);

        return ResponseFactory.success(I18n.getLabel("pending-approval.approved"));
    }

    @Override
    public Response deny(OnlinePlayer player, UUID uuid) {
        var approval = playerPendingApprovalCache.getApprovalForPlayer(player, uuid);

        // Denial fails the future with the denier's IGN and the approval message and never runs
        // the stored action.
        approval.getFutureResponse().complete(ResponseFactory.fail(I18n.getLabel("pending-approval.player-denied", player.getIgn(), approval.getMessage())));

        playerPendingApprovalCache.removeApprovalForPlayer(player, approval);
        return ResponseFactory.success(I18n.getLabel("pending-approval.denied"));
    }
}
