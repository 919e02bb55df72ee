/*
 * Runs plot actions that need every owner's consent. executeWithApproval registers the action in
 * the shared cache and counts the caller as the first approver. Each later provideApproval adds
 * one owner, and once no owner is missing the action runs, its future is completed and the cache
 * entry is removed. Until then, approvers get a response tied to that future and the remaining
 * owners are reminded.
 */
package com.sydalix.core.plot.approval;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.plot.Plot;
import com.sydalix.core.plot.PlotException;
import com.sydalix.core.plot.PlotPermissionChecker;
import com.sydalix.core.plot.PlotPermissionException;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

/**
 * Plot approvals can be used to get approval from every player who owns a plot.
 */
public class PlotApprovalSessionImpl implements PlotApprovalSession {

    @Service
    private PlayerRepository playerRepository;

    private final PlotApprovalActionCache plotApprovalActionCache = PlotApprovalActionCache.getInstance();

    // =================================================================================================================
    // Action Execution
    // =================================================================================================================

    @Override
    public Response executeWithApproval(PlotActionType actionType, Plot plot, ECPlayer player, PlotActionRunnable action) throws PlotException {
        // Only a non-expired action of the same type on this plot blocks a new one; an expired
        // action still waiting for the sweep does not.
        Optional<PlotApprovalAction> existing = plotApprovalActionCache.getActionForPlotAndType(plot, actionType);
        if (existing.isPresent()) {
            throw new PlotException(I18n.getLabel("plot.action.already-exists"));
        }

        CompletableFuture<Response> future = new CompletableFuture<>();
        PlotApprovalAction newAction = new PlotApprovalAction(actionType, plot, action, future);
        plotApprovalActionCache.addApprovalAction(newAction);
        // Example: owners A and B, and A starts a SELL. A is recorded and B is missing, so B is
        // reminded and A gets the pending future. When B later calls provideApproval, no owner is
        // missing and the action runs. A sole owner runs the action at once.
        return provideApproval(newAction, player);
    }

    @Override
    public Response provideApproval(Plot plot, PlotActionType actionType, ECPlayer player) throws PlotException {
        // The cache filters out expired actions, so approving after 24 hours fails with the
        // expired message.
        PlotApprovalAction action = plotApprovalActionCache.getActionForPlotAndType(plot, actionType)
                .orElseThrow(() -> new PlotException(I18n.getLabel("plot.pending-approval.expired")));
        return provideApproval(action, player);
    }

    @Override
    public List<PlotPendingApprovalInfo> getPendingApprovalsForPlayer(ECPlayer player) {
        List<PlotApprovalAction> pending = plotApprovalActionCache.getAllActionsForPlayersOwnedPlots(player);
        return pending.stream().map(p -> new PlotPendingApprovalInfo(
                p.getActionType(),
                p.getPlot().getId(),
                p.getPlot().getName(),
                p.getApprovedPlayers().contains(player))
        ).toList();
    }

    @Override
    public Response cancelAction(Plot plot, PlotActionType plotActionType) {
        Optional<PlotApprovalAction> action = plotApprovalActionCache.getActionForPlotAndType(plot, plotActionType);
        if (action.isPresent()) {
            // Removes the action and completes its future with a success message so anyone waiting
            // learns of the cancellation; when nothing is pending, a plain failure is returned.
            plotApprovalActionCache.removeApprovalAction(action.get());
            String message = I18n.getLabel("plot.action-cancelled", action.get().getActionType().getTranslatedName(), action.get().getPlot().getName());
            action.get().getFutureResponse().complete(ResponseFactory.success(message));
            return ResponseFactory.success(message);
        }

        return ResponseFactory.fail();
    }

    private Response provideApproval(PlotApprovalAction action, ECPlayer player) throws PlotPermissionException {
        // The owner check runs before locking, so a non-owner is rejected with
        // PlotPermissionException and adds no approval.
        PlotPermissionChecker.ensureOwnerAccess(player, action.getPlot());
        // Locking on the action makes checking, recording and running one step, so two final
        // approvals cannot both run it.
        synchronized (action) {
            // Once the outcome is known, later approvers only receive it.
            if (action.getFutureResponse().isDone()) {
                return ResponseFactory.future(action.getFutureResponse());
            }
            action.addApprovedPlayer(player);

            if (areApprovalsStillNeeded(action)) {
                // Nothing runs yet; the remaining owners are reminded and the approver is told
                // that more approvals are needed.
                notifyUnapprovedPlayers(action);
                player.sendMessage(I18n.getLabel("plot.approval-needed"));
                return ResponseFactory.future(action.getFutureResponse());
            } else {
                // The finally block removes the action whether it succeeds or fails, and the
                // completed future stops it from running twice.
                try {
                    Response response = action.getAction().execute();
                    action.getFutureResponse().complete(response);
                    return response;
                } catch (PlotException ex) {
                    Response response = ResponseFactory.fail(ex);
                    action.getFutureResponse().complete(response);
                    return response;
                } finally {
                    plotApprovalActionCache.removeApprovalAction(action);
                }
            }
        }
    }

    /**
     * Matches owners to approved players by id, as addApprovedPlayer does.
     */
    private boolean areApprovalsStillNeeded(PlotApprovalAction action) {
        List<ECPlayer> approvedPlayers = action.getApprovedPlayers();
        // Example: owner ids 1 and 2 with approver id 1 leave owner 2 unmatched, so this returns
        // true; once 2 approves it returns false.
        return action.getPlot().getOwners().stream().anyMatch(o -> approvedPlayers.stream().noneMatch(a -> a.getId() == o.getId()));
    }

    private void notifyUnapprovedPlayers(PlotApprovalAction action) {
        // Works on a copy so removeIf never changes the collection returned by getOwners;
        // approvers are removed by equals.
        ArrayList<CorePlayer> owners = new ArrayList<>(action.getPlot().getOwners());
        for (ECPlayer approvedPlayer : action.getApprovedPlayers()) {
            owners.removeIf(approvedPlayer::equals);
        }

        String message = I18n.getLabel("plot.approval-reminder", action.getActionType().getTranslatedName(), action.getPlot().getName());
        for (CorePlayer player : owners) {
            player.sendMessage(message);
        }
    }

}
