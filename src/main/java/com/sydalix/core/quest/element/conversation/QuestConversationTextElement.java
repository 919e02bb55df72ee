/*
 * A conversation element made of text lines, with its own NPC wait message. It is built in two
 * steps: the element is constructed first, and setLines then attaches lines that each hold a
 * reference back to it, so lines stays null until then. getLifecycle returns the lifecycle held in
 * the player's tracked quest state, while getNewLifecycle makes a fresh text lifecycle.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.core.quest.element.QuestConversationObjective;
import com.sydalix.core.quest.element.conversation.lifecycle.QuestConversationTextElementLifecycle;
import com.sydalix.core.quest.questplayer.QuestPlayer;

import java.util.List;
import java.util.UUID;

public class QuestConversationTextElement extends QuestConversationElement {
    private final String npcWaitMessage;
    /**
     * Null until setLines is called; it holds the same list reference that was passed in.
     */
    private List<QuestConversationTextElementLine> lines;

    public QuestConversationTextElement(UUID id, QuestConversationObjective conversationObjective, boolean startingElement, String npcWaitMessage) {
        super(id, conversationObjective, startingElement);
        this.npcWaitMessage = npcWaitMessage;
    }

    public String getNpcWaitMessage() {
        return npcWaitMessage;
    }

    public List<QuestConversationTextElementLine> getLines() {
        return lines;
    }

    public void setLines(List<QuestConversationTextElementLine> lines) {
        this.lines = lines;
    }

    @Override
    public QuestConversationTextElementLifecycle getLifecycle(QuestPlayer player) {
        // The cast throws ClassCastException if the lifecycle held for this element is not a text
        // lifecycle.
        return (QuestConversationTextElementLifecycle) player.getTrackedQuestState().requireConversationElementLifecycle(this);
    }

    @Override
    public QuestConversationTextElementLifecycle getNewLifecycle(QuestPlayer player) {
        return new QuestConversationTextElementLifecycle(this, player);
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
