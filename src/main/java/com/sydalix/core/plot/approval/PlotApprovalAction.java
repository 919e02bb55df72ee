/*
 * Holds one pending approval: the action type, the target plot, the deferred action and the future
 * that will carry its outcome. Approvers build up in a list that holds each player id once, and
 * the creation time drives the 24-hour expiry check in the cache. Equality uses only type and
 * plot, in line with the session allowing one live pending action per plot and type.
 */
package com.sydalix.core.plot.approval;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.plot.Plot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

/**
 * This object stores plot actions that require approval from all plot owners. All actions must be completed within 24
 * hours of creation.
 */
public class PlotApprovalAction {

    private final PlotActionType actionType;
    private final Plot plot;
    private final PlotActionRunnable action;
    /**
     * Completed with the action's result, a failure or a cancellation message; approvers still
     * waiting read the outcome from here.
     */
    private final CompletableFuture<Response> futureResponse;
    /**
     * Set at construction, so the 24-hour expiry window is measured from when the action was
     * created.
     */
    private final Date createdDate = new Date();
    private final List<ECPlayer> approvedPlayers = new ArrayList<>();

    // =================================================================================================================
    // Constructor
    // =================================================================================================================

    protected PlotApprovalAction(PlotActionType actionType, Plot plot, PlotActionRunnable action, CompletableFuture<Response> futureResponse) {
        this.actionType = actionType;
        this.plot = plot;
        this.action = action;
        this.futureResponse = futureResponse;
    }

    // =================================================================================================================
    // Getters
    // =================================================================================================================

    public PlotActionType getActionType() {
        return actionType;
    }

    public Plot getPlot() {
        return plot;
    }

    public PlotActionRunnable getAction() {
        return action;
    }

    public CompletableFuture<Response> getFutureResponse() {
        return futureResponse;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    // =================================================================================================================
    // Approvals
    // =================================================================================================================

    public synchronized void addApprovedPlayer(ECPlayer player) {
        // The method is synchronized and matches by id, so a repeated approval or a second object
        // for the same player is stored only once.
        boolean alreadyAdded = approvedPlayers.stream().anyMatch(p -> p.getId() == player.getId());
        if (!alreadyAdded) {
            approvedPlayers.add(player);
        }
    }

    public List<ECPlayer> getApprovedPlayers() {
        // Returns a read-only view backed by the live list, so later approvals show through in a
        // list that was already returned.
        return Collections.unmodifiableList(approvedPlayers);
    }

    // =================================================================================================================
    // Utils
    // =================================================================================================================

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlotApprovalAction that = (PlotApprovalAction) o;
        // Ignores creation time, approvers and callback, so two actions of the same type on the
        // same plot are equal.
        return actionType == that.actionType && Objects.equals(plot, that.plot);
    }

    @Override
    public int hashCode() {
        return Objects.hash(actionType, plot);
    }

    @Override
    public String toString() {
        // Readable label; the type name is translated again on every call.
        return plot.toString() + " " + actionType.getTranslatedName();
    }
}
