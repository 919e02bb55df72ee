/*
 * Summary of one pending action for a player, including whether they approved.
 */
package com.sydalix.core.plot.approval;

public record PlotPendingApprovalInfo(
        PlotActionType actionType, int plotId, String plotName, boolean approvalGiven
) {}
