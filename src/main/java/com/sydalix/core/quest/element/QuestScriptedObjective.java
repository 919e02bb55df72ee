/*
 * Holds the settings of a quest objective driven by a script text and an interval in seconds. It
 * combines these two values with the objective messages and flags from QuestObjective. Both values
 * are fixed at construction, and per-player progress is a QuestScriptedObjectiveLifecycle from
 * getNewLifecycle or getLifecycle.
 */
package com.sydalix.core.quest.element;

import com.sydalix.common.QuestElementType;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.element.lifecycle.QuestScriptedObjectiveLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.UUID;

public class QuestScriptedObjective extends QuestObjective {
    
    private final String scriptText;
    /**
     * Boxed Integer, so it may be null, and a caller that converts it to an int must handle null
     * first.
     */
    private final Integer secondsInterval;
    
    public QuestScriptedObjective(UUID id,
                                  String name,
                                  String nameKey,
                                  Quest quest,
                                  String startMessage,
                                  String hint,
                                  boolean silent,
                                  boolean showTitle,
                                  boolean showOnCompass,
                                  String scriptText,
                                  Integer secondsInterval) {
        super(id,
              name,
              nameKey,
              quest,
              startMessage,
              hint,
              silent,
              showTitle,
              showOnCompass);

        this.scriptText = scriptText;
        this.secondsInterval = secondsInterval;
    }

    public String getScriptText() {
        return scriptText;
    }
    
    public Integer getSecondsInterval() {
        return secondsInterval;
    }

    @Override
    public QuestElementType getQuestElementType() {
        // Distinct from SCRIPT, the type of QuestScriptElement. The two classes also never compare
        // equal, because equals checks the runtime class.
        return QuestElementType.SCRIPTED_OBJECTIVE;
    }

    @Override
    public QuestScriptedObjectiveLifecycle getLifecycle(QuestPlayer player) {
        // Looks up the lifecycle that the player's tracked quest state already holds for this
        // objective.
        return player.getTrackedQuestState().requireElementLifecycle(this);
    }

    @Override
    public QuestScriptedObjectiveLifecycle getNewLifecycle(QuestPlayer player) {
        // Builds a new lifecycle on every call, so repeated calls yield separate instances.
        return new QuestScriptedObjectiveLifecycle(this, player);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
    
}
