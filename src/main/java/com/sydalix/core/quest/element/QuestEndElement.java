/*
 * Holds the settings of the element that ends a quest: the end type, whether an end title is
 * shown, an end message and an output id, all fixed at construction. Unlike the objectives it
 * extends QuestElement directly, so it has no start message, hint or display flags. Its per-player
 * state is a QuestEndElementLifecycle.
 */
package com.sydalix.core.quest.element;

import com.sydalix.common.QuestElementType;
import com.sydalix.common.QuestEndType;
import com.sydalix.core.quest.Quest;
import com.sydalix.core.quest.element.lifecycle.QuestEndElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.UUID;

public class QuestEndElement extends QuestElement {
    
    private final QuestEndType endType;
    private final boolean showEndTitle;
    private final String endMessage;
    private final UUID outputId;

    public QuestEndElement(UUID id,
                           String name,
                           String nameKey,
                           Quest quest,
                           QuestEndType endType,
                           boolean showEndTitle,
                           String endMessage,
                           UUID outputId) {
        super(id,
              name,
              nameKey,
              quest);
        
        this.endType = endType;
        this.showEndTitle = showEndTitle;
        this.endMessage = endMessage;
        this.outputId = outputId;
    }

    public QuestEndType getEndType() {
        return endType;
    }

    public boolean isShowEndTitle() {
        return showEndTitle;
    }

    public String getEndMessage() {
        return endMessage;
    }

    public UUID getOutputId() {
        return outputId;
    }

    @Override
    public QuestElementType getQuestElementType() {
        return QuestElementType.END_QUEST;
    }

    @Override
    public QuestEndElementLifecycle getLifecycle(QuestPlayer player) {
        // Looks up the lifecycle that the player's tracked quest state already holds for this
        // element. getNewLifecycle below builds a fresh one on every call instead.
        return player.getTrackedQuestState().requireElementLifecycle(this);
    }

    @Override
    public QuestEndElementLifecycle getNewLifecycle(QuestPlayer player) {
        return new QuestEndElementLifecycle(this, player);
    }

    @Override
    public boolean equals(Object o) {
        // Delegates to QuestElement, so this is equal only to a QuestEndElement with the same id.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
    
}
