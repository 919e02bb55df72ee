/*
 * Holds the settings of a quest element that carries a script text. It is not an objective and
 * extends QuestElement directly. Its per-player state is a QuestScriptElementLifecycle that
 * getNewLifecycle builds and getLifecycle fetches.
 */
package com.sydalix.core.quest.element;

import com.sydalix.common.QuestElementType;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.element.lifecycle.QuestScriptElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.UUID;

public class QuestScriptElement extends QuestElement {
    
    /**
     * Stored as given, and nothing in this class parses or validates it.
     */
    private final String scriptText;

    public QuestScriptElement(UUID id,
                              String name,
                              String nameKey,
                              Quest quest,
                              String scriptText) {
        super(id,
              name,
              nameKey,
              quest);
        
        this.scriptText = scriptText;
    }

    public String getScriptText() {
        return scriptText;
    }

    @Override
    public QuestElementType getQuestElementType() {
        return QuestElementType.SCRIPT;
    }

    @Override
    public QuestScriptElementLifecycle getLifecycle(QuestPlayer player) {
        // Fetches the existing lifecycle from the player's tracked quest state rather than
        // creating one.
        return player.getTrackedQuestState().requireElementLifecycle(this);
    }

    @Override
    public QuestScriptElementLifecycle getNewLifecycle(QuestPlayer player) {
        return new QuestScriptElementLifecycle(this, player);
    }

    @Override
    public boolean equals(Object o) {
        // Uses the same id and class rule as QuestElement, so this never equals a
        // QuestScriptedObjective, even one with the same id.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
    
}
