/*
 * One row of the pending-approvals menu: the approval UUID, its message, the requesting player and
 * a ready-made age label.
 */
package com.sydalix.mod.approval;

import com.sydalix.core.player.PlayerSimple;

import java.util.UUID;

public record PendingApprovalItem(
    UUID uuid,
    String message,
    PlayerSimple fromPlayer,
    String durationDisplay
) {
}
