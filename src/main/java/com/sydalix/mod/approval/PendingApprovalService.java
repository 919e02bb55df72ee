/*
 * Contract for listing a player's pending approvals and for resolving one of them by UUID, with
 * approve and deny returning a Response for the player acting.
 */
package com.sydalix.mod.approval;

import com.sydalix.base.response.Response;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.UUID;

public interface PendingApprovalService {

    void showPendingApprovals(OnlinePlayer player);

    Response approve(OnlinePlayer player, UUID uuid);

    Response deny(OnlinePlayer player, UUID uuid);

}
