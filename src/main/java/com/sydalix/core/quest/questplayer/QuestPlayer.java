/*
 * Wraps a CorePlayer with the quest-side state for one player: the persisted PlayerQuestData, plus
 * lifecycle and compass managers that each receive this wrapper. The data starts null and must be
 * supplied through setPlayerQuestData before any accessor that reads it. Tracked-quest accessors
 * go through getTrackedQuestState, which fails fast when nothing is tracked. Identity is delegated
 * entirely to the wrapped CorePlayer.
 */
package com.sydalix.core.quest.questplayer;

import com.sydalix.base.eventbus.ECEventBus;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.QuestCompassManager;
import com.sydalix.core.quest.QuestTrackStateUpdateEvent;
import com.sydalix.core.quest.element.lifecycle.QuestLifecycleManager;
import com.sydalix.core.quest.state.ActiveQuestStopwatch;
import com.sydalix.core.quest.state.ActiveQuestTimer;
import com.sydalix.core.quest.state.PlayerQuestData;
import com.sydalix.core.quest.state.PlayerQuestState;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

public class QuestPlayer implements ECPlayer {
    private final CorePlayer corePlayer;

    /**
     * Null until setPlayerQuestData runs; tryLock, unlock and every quest-state query dereference
     * it.
     */
    private PlayerQuestData playerQuestData = null;
    /**
     * Both managers are created during construction with a reference to this player.
     */
    private final QuestLifecycleManager lifecycleManager = new QuestLifecycleManager(this);
    private final QuestCompassManager compassManager = new QuestCompassManager(this);

    public QuestPlayer(CorePlayer corePlayer) {
        this.corePlayer = corePlayer;
    }

    public void setPlayerQuestData(PlayerQuestData playerQuestData) {
        this.playerQuestData = playerQuestData;
    }

    @Override
    public CorePlayer getCorePlayer() {
        return corePlayer;
    }

    public PlayerQuestData getPlayerQuestData() {
        return playerQuestData;
    }

    /**
     * Callers should check hasTrackedQuest first; a missing tracked state throws
     * NullPointerException with the message "No tracked quest".
     */
    public PlayerQuestState getTrackedQuestState() {
        var data = getPlayerQuestData().getTrackedQuestState();
        return Objects.requireNonNull(data, "No tracked quest");
    }

    public Quest getTrackedQuest() {
        return getTrackedQuestState().getQuest();
    }

    public boolean hasTrackedQuest() {
        return getPlayerQuestData().hasTrackedQuest();
    }

    /**
     * Returns the first timer not marked silent, in the iteration order of the timers map; empty
     * when every timer is silent or none exist.
     */
    public Optional<ActiveQuestTimer> getActiveNonSilentTimer() {
        return getTrackedQuestState().getTimers()
            .values()
            .stream()
            .filter(Predicate.not(ActiveQuestTimer::isSilent))
            .findFirst();
    }

    public Optional<ActiveQuestStopwatch> getActiveNonSilentStopwatch() {
        return getTrackedQuestState().getStopwatches()
            .values()
            .stream()
            .filter(Predicate.not(ActiveQuestStopwatch::isSilent))
            .findFirst();
    }

    /**
     * Throws NullPointerException when the player has no state for the given quest id.
     */
    public PlayerQuestState getStateForQuest(int questId) {
        var data = getPlayerQuestData().getStateForQuest(questId);
        return Objects.requireNonNull(data);
    }

    public boolean isQuestInProgress(int questId) {
        return getPlayerQuestData().isQuestInProgress(questId);
    }

    /**
     * Delegates locking to the quest data, so it requires setPlayerQuestData to have been called.
     */
    public boolean tryLock() {
        return playerQuestData.tryLock();
    }

    public void unlock() {
        playerQuestData.unlock();
    }

    /**
     * Posts a quest track state update event for this player
     */
    public void fireUpdate() {
        QuestTrackStateUpdateEvent event = new QuestTrackStateUpdateEvent(this);
        ECEventBus.post(event);
    }

    public QuestLifecycleManager getLifecycleManager() {
        return lifecycleManager;
    }

    public QuestCompassManager getCompassManager() {
        return compassManager;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Matches any ECPlayer, not only QuestPlayer, by comparing wrapped CorePlayers; this stays
        // consistent with hashCode, which also uses only corePlayer.
        if (o instanceof ECPlayer that) {
            return Objects.equals(corePlayer, that.getCorePlayer());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(corePlayer);
    }

    @Override
    public String toString() {
        return corePlayer.toString();
    }
}
