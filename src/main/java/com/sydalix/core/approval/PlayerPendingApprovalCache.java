/*
 * Process-wide store of pending approvals, keyed by the target player's account UUID so that one
 * player can hold several at once. Every method is synchronized on the single instance, so adds,
 * lookups and removals from different threads do not interleave on the underlying ListMap.
 */
package com.sydalix.core.approval;

import com.sydalix.common.ListMap;
import com.sydalix.core.player.ECPlayer;

import java.util.List;
import java.util.UUID;

public class PlayerPendingApprovalCache {
    private static final PlayerPendingApprovalCache instance = new PlayerPendingApprovalCache();
    public static PlayerPendingApprovalCache getInstance() { return instance; }

    private final ListMap<UUID, PlayerPendingApproval> pendingApprovals = new ListMap<>();

    private PlayerPendingApprovalCache() {}

    public synchronized void add(ECPlayer player, PlayerPendingApproval playerPendingApproval) {
        pendingApprovals.add(player.getAccountUuid(), playerPendingApproval);
    }

    public synchronized PlayerPendingApproval getApprovalForPlayer(ECPlayer player, UUID uuid) {
        List<PlayerPendingApproval> playersApprovals = pendingApprovals.get(player.getAccountUuid());
        // Searches only the given player's list, so an approval UUID belonging to another player
        // is not found; a miss throws NoSuchElementException from orElseThrow.
        return playersApprovals.stream()
                .filter(a -> a.getUuid().equals(uuid))
                .findFirst()
                .orElseThrow();
    }

    public synchronized void removeApprovalForPlayer(ECPlayer player, PlayerPendingApproval approval) {
        // Removes the approval under the same account-UUID key that add used.
        pendingApprovals.remove(player.getAccountUuid(), approval);
    }

    public synchronized List<PlayerPendingApproval> getApprovalsForPlayer(ECPlayer player) {
        return pendingApprovals.get(player.getAccountUuid());
    }
}
