package com.sydalix.core.quest.element.objectivecheck;

import com.sydalix.common.QuestElementType;
import com.sydalix.core.quest.element.QuestObjective;
import com.sydalix.core.quest.element.lifecycle.QuestElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.quest.state.PlayerQuestState;

import java.util.Optional;

/**
 * Base class for checking whether a player is currently in an active {@link com.sydalix.core.quest.Quest},
 * and that quest contains the matching {@link QuestObjective}.
 *
 * @param <T> The type of quest objective this particular implementation should check against.
 */
public abstract class QuestObjectiveCheck<T extends QuestObjective> {

    /**
     * Check if this player has the appropriate QuestObjective available.
     *
     * @return The {@link QuestObjective} that would need to be completed, if such an objective is available.
     */
    @SuppressWarnings("unchecked")
    public Optional<T> getObjectiveForEvent(QuestPlayer player) {
        // Find the player's state relating to the quest they are tracking.
        PlayerQuestState state = player.getTrackedQuestState();

        // The type filter must come before the cast and the objective check, since the cast is
        // unchecked and would fail only inside checkQuestObjective. Only the tracked quest's
        // active elements are searched, and the first match in stream order wins.
        return state.getActiveElementLifecycles()
                .map(QuestElementLifecycle::getElement)
                .filter(o -> getQuestObjectiveType() == o.getQuestElementType())
                .map(e -> (T) e)
                .filter(this::checkQuestObjective)
                .findFirst();
    }

    /**
     * @return The specific {@link QuestElementType} that this particular objective check is tailored to.
     */
    protected abstract QuestElementType getQuestObjectiveType();

    /**
     * Defines the specific logic for determining whether a quest objective should count as complete for a given event.
     *
     * @param objective the objective to check
     * @return whether the given objective counts as complete.
     */
    protected abstract boolean checkQuestObjective(T objective);
}
