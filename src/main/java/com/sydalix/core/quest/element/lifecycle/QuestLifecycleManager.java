/*
 * Queues activation and deactivation requests for one player's quest element lifecycles and runs
 * them in batches on a single background thread. activate and deactivate append actions under the
 * object's lock. process submits a task that takes every queued action, runs them in order, checks
 * that the tracked quest still has an active element, and fires a player update. shutdown stops
 * the thread.
 */
package com.sydalix.core.quest.element.lifecycle;

import com.sydalix.core.quest.QuestException;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.logging.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class QuestLifecycleManager {

    private final List<QuestLifecycleAction> actions = new ArrayList<>();
    /**
     * A single thread means batches never overlap and run in the order process was called.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private final QuestPlayer player;

    public QuestLifecycleManager(QuestPlayer player) {
        this.player = player;
    }

    public synchronized void activate(QuestElementLifecycle<?> questElementLifecycle) {
        ActivateAction action = new ActivateAction(questElementLifecycle);
        actions.add(action);
    }

    public synchronized void deactivate(QuestElementLifecycle<?> questElementLifecycle) {
        DeactivateAction action = new DeactivateAction(questElementLifecycle);
        actions.add(action);
    }

    public void process() {
        executorService.submit(this::processActions);
    }

    private void processActions() {
        List<QuestLifecycleAction> toProcess = getActions();
        // Actions queued while these run wait for a later process call.
        toProcess.forEach(QuestLifecycleAction::execute);
        ensureQuestHasActiveElement(toProcess);
        player.fireUpdate();
    }

    private synchronized List<QuestLifecycleAction> getActions() {
        // Copying and clearing under the lock hands each queued action to exactly one batch.
        List<QuestLifecycleAction> toProcess = new ArrayList<>(actions);
        actions.clear();
        return toProcess;
    }

    private void ensureQuestHasActiveElement(List<QuestLifecycleAction> processedActions) {
        // Each action of the batch is logged before the throw, and the throw skips fireUpdate.
        if (player.hasTrackedQuest() && player.getTrackedQuestState().getActiveElementLifecycles().findAny().isEmpty()) {
            for (QuestLifecycleAction action : processedActions) {
                log.error("After processing {} the quest {} played by {} had no active elements", action, player.getTrackedQuest().getName(), player);
            }

            throw new QuestException("Quest has no active elements");
        }
    }

    public void shutdown() {
        executorService.shutdown();
        try {
            // Waits up to five seconds for a running batch to finish before trying to interrupt
            // it.
            boolean terminated = executorService.awaitTermination(5, TimeUnit.SECONDS);
            if (!terminated) {
                executorService.shutdownNow();
            }
        } catch (InterruptedException ex) {
            // The interrupt flag is restored so that callers can still see it.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * An action holds one lifecycle and applies one change to it. Equality goes by action class
     * and lifecycle, and toString gives the description used in the error log.
     */
    private static abstract class QuestLifecycleAction {
        final QuestElementLifecycle<?> lifecycle;

        public QuestLifecycleAction(QuestElementLifecycle<?> lifecycle) {
            this.lifecycle = lifecycle;
        }

        public abstract void execute();

        public abstract String getActionDescription();

        @Override
        public boolean equals(Object o) {
            if (o == null || getClass() != o.getClass()) return false;
            QuestLifecycleAction that = (QuestLifecycleAction) o;
            return Objects.equals(lifecycle, that.lifecycle);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(lifecycle);
        }

        @Override
        public String toString() {
            return getActionDescription();
        }
    }

    private static class ActivateAction extends QuestLifecycleAction {

        public ActivateAction(QuestElementLifecycle<?> lifecycle) {
            super(lifecycle);
        }

        @Override
        public void execute() {
            // Runs the actual activation, bypassing the queue that activate would use.
            lifecycle.activateImpl();
        }

        @Override
        public String getActionDescription() {
            return "Activation of " + lifecycle.getElement().getNameKey();
        }
    }

    private static class DeactivateAction extends QuestLifecycleAction {

        public DeactivateAction(QuestElementLifecycle<?> lifecycle) {
            super(lifecycle);
        }

        @Override
        public void execute() {
            // Runs the actual deactivation directly, in the same way as ActivateAction.
            lifecycle.deactivateImpl();
        }

        @Override
        public String getActionDescription() {
            return "Deactivation of " + lifecycle.getElement().getNameKey();
        }
    }

    private static final Log log = Log.getLogger(QuestLifecycleManager.class.getName());
}
