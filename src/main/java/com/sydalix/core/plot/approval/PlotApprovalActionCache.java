/*
 * Singleton holding pending approval actions grouped by plot, with a StampedLock that guards the
 * map: adds and removals take the write lock and lookups take the read lock. An hourly timer
 * started by the constructor sweeps out actions that are at least 24 hours old and fails their
 * futures with a message. Lookups also skip expired actions, so an action past its deadline is
 * hidden even before the next sweep removes it.
 */
package com.sydalix.core.plot.approval;

import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.ApplicationConstants;
import com.sydalix.common.ListMap;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.DateUtils;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.plot.Plot;

import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.StampedLock;
import java.util.function.Predicate;

/**
 * This cache stores actions that require approval by plot owners. Actions can be saved for 24 hours before being
 * cancelled.
 */
public class PlotApprovalActionCache {

    /**
     * Created eagerly when the class loads, and creating it also starts the timer.
     */
    private static final PlotApprovalActionCache instance = new PlotApprovalActionCache();

    public static PlotApprovalActionCache getInstance() {
        return instance;
    }

    /**
     * Each plot key holds the list of actions pending on that plot.
     */
    private final ListMap<Plot, PlotApprovalAction> approvalActions = new ListMap<>();
    private final StampedLock lock = new StampedLock();

    // =================================================================================================================
    // Constructor
    // =================================================================================================================

    private PlotApprovalActionCache() {
        startCancelTimer();
    }

    // =================================================================================================================
    // Process
    // =================================================================================================================

    private void startCancelTimer() {
        // The first run happens after 1 hour and then every hour after that.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                PlotApprovalActionCache.this.cancelExpiredApprovals();
            }
        }, ApplicationConstants.MILLISECONDS_IN_HOUR, ApplicationConstants.MILLISECONDS_IN_HOUR);
    }

    private void cancelExpiredApprovals() {
        // Holds the write lock for the whole sweep; cancelApproval runs inside it and must not
        // take the lock again, since a StampedLock is not reentrant.
        long stamp = lock.writeLock();
        try {
            Set<Plot> plots = approvalActions.getAllKeys();
            for (Plot plot : plots) {
                approvalActions.get(plot).stream().filter(this::hasApprovalExpired).forEach(this::cancelApproval);
            }
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    /**
     * An action has expired once 24 hours have passed since it was created.
     */
    private boolean hasApprovalExpired(PlotApprovalAction approvalAction) {
        Duration durationSinceCreated = DateUtils.durationSince(approvalAction.getCreatedDate());
        // Example: an action created exactly 24 hours ago compares equal and counts as expired,
        // while at 23 hours 59 minutes it stays pending. Because the sweep runs hourly, removal
        // can trail the deadline by up to about an hour.
        return durationSinceCreated.compareTo(Duration.ofHours(24)) >= 0;
    }

    private void cancelApproval(PlotApprovalAction approvalAction) {
        // Removes the action from its plot's list, then fails its future with a message naming the
        // action type and plot.
        approvalActions.remove(approvalAction.getPlot(), approvalAction);
        String message = I18n.getLabel("plot.approval-expired", approvalAction.getActionType().getTranslatedName(), approvalAction.getPlot().getName());
        approvalAction.getFutureResponse().complete(ResponseFactory.fail(message));
    }

    // =================================================================================================================
    // Actions
    // =================================================================================================================

    public void addApprovalAction(PlotApprovalAction plotApprovalAction) {
        long stamp = lock.writeLock();
        try {
            // Appends without a duplicate check; the session looks for an existing pending action
            // of the same type before calling this.
            approvalActions.add(plotApprovalAction.getPlot(), plotApprovalAction);
        } finally {
            lock.unlockWrite(stamp);
        }
    }

    public Optional<PlotApprovalAction> getActionForPlotAndType(Plot plot, PlotActionType actionType) {
        long stamp = lock.readLock();
        try {
            // The read lock lets lookups run side by side; this returns the first non-expired
            // action of the requested type on the plot.
            List<PlotApprovalAction> actionsForPlot = approvalActions.get(plot);
            return actionsForPlot.stream()
                    .filter(a -> a.getActionType().equals(actionType))
                    .filter(Predicate.not(this::hasApprovalExpired))
                    .findFirst();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public List<PlotApprovalAction> getAllActionsForPlayersOwnedPlots(ECPlayer player) {
        long stamp = lock.readLock();
        try {
            // Scans every plot key, keeps the plots whose owner ids include the player, and
            // gathers their non-expired actions into a new list that is built before the lock is
            // released.
            return approvalActions.getAllKeys().stream()
                    .filter(p -> p.getOwnerIds().contains(player.getId()))
                    .flatMap(p -> approvalActions.get(p).stream())
                    .filter(Predicate.not(this::hasApprovalExpired))
                    .toList();
        } finally {
            lock.unlockRead(stamp);
        }
    }

    public void removeApprovalAction(PlotApprovalAction plotApprovalAction) {
        long stamp = lock.writeLock();
        try {
            // The session calls this both after an action has run and when an action is cancelled.
            approvalActions.remove(plotApprovalAction.getPlot(), plotApprovalAction);
        } finally {
            lock.unlockWrite(stamp);
        }
    }
}
