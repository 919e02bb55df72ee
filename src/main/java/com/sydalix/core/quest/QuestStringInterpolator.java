/*
 * Adds quest variables to the player string interpolation provided by the base class. When the
 * player has a tracked quest, it exposes the quest DTO, an objective DTO for the lifecycle given
 * at construction if there is one, and the tracked quest's session data. With no tracked quest,
 * nothing is added.
 */
package com.sydalix.core.quest;

import com.sydalix.api.common.APIActiveQuestDto;
import com.sydalix.api.common.APIActiveQuestObjectiveDto;
import com.sydalix.cdi.Service;
import com.sydalix.core.interpolation.AbstractPlayerStringInterpolator;
import com.sydalix.core.quest.element.lifecycle.QuestObjectiveElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;
import com.sydalix.core.quest.state.PlayerQuestState;

import java.util.Map;

public class QuestStringInterpolator extends AbstractPlayerStringInterpolator<QuestPlayer> {

    /**
     * Static, so one transformer serves every instance; it must be set before
     * addAdditionalVariables runs.
     */
    @Service
    private static QuestTransformer questTransformer;

    private final QuestObjectiveElementLifecycle<?> objectiveLifecycle;

    public QuestStringInterpolator(QuestPlayer player, QuestObjectiveElementLifecycle<?> objectiveLifecycle) {
        super(player);
        this.objectiveLifecycle = objectiveLifecycle;
    }

    public QuestStringInterpolator(QuestPlayer player) {
        // Without an objective lifecycle, the objective variable is never bound.
        this(player, null);
    }

    @Override
    protected void addAdditionalVariables(Map<String, Object> rootVariables) {
        if (player.hasTrackedQuest()) {
            final PlayerQuestState trackedQuestState = player.getTrackedQuestState();
            APIActiveQuestDto questStateDto = questTransformer.toDto(trackedQuestState);
            rootVariables.put("quest", questStateDto);
            if (objectiveLifecycle != null) {
                APIActiveQuestObjectiveDto objectiveDto = questTransformer.toDto(objectiveLifecycle);
                rootVariables.put("objective", objectiveDto);
            }
            // The same session map is bound under three names (variable, sessionData and session),
            // so templates can use any of them.
            final Map<String, Object> sessionData = trackedQuestState.getGroovyScriptSessionData().immutableMap();
            rootVariables.put("variable", sessionData);
            rootVariables.put("sessionData", sessionData);
            rootVariables.put("session", sessionData);
        }
    }

}
