/*
 * Contract for running a plot action only after every owner approves: start it, add approvals,
 * list a player's pending items, or cancel one.
 */
package com.sydalix.core.plot.approval;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.plot.Plot;
import com.sydalix.core.plot.PlotException;

import java.util.List;

public interface PlotApprovalSession {
    Response executeWithApproval(PlotActionType actionType, Plot plot, ECPlayer player, PlotActionRunnable action) throws PlotException;
    Response provideApproval(Plot plot, PlotActionType actionType, ECPlayer player) throws PlotException;
    List<PlotPendingApprovalInfo> getPendingApprovalsForPlayer(ECPlayer player);
    Response cancelAction(Plot plot, PlotActionType plotActionType);
}
