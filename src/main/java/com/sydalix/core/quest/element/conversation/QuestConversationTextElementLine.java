/*
 * One line of a text conversation element: its text, speaker, optional auto-advance delay, NPC
 * wait message and the waypoints tied to it. Like its parent element, it is built in two steps
 * because each waypoint holds a reference back to its line, so waypoints stays null until
 * setWaypoints runs. It reports the objective of its parent text element as its own element.
 */
package com.sydalix.core.quest.element.conversation;

import com.sydalix.common.QuestConversationLineSpeaker;
import com.sydalix.core.quest.QuestComponent;
import com.sydalix.core.quest.element.QuestConversationObjective;

import java.util.List;
import java.util.UUID;

public class QuestConversationTextElementLine implements QuestComponent<QuestConversationObjective> {
    private final UUID id;
    private final QuestConversationTextElement textElement;
    private final String text;
    private final QuestConversationLineSpeaker speaker;
    /**
     * Nullable; only a positive value turns on auto-play, as shouldAutoPlayNext checks.
     */
    private final Integer autoPlayNextSeconds;
    private final String npcWaitMessage;
    private List<QuestConversationTextElementLineWaypoint> waypoints;

    public QuestConversationTextElementLine(UUID id, QuestConversationTextElement textElement, String text, QuestConversationLineSpeaker speaker, Integer autoPlayNextSeconds, String npcWaitMessage) {
        this.id = id;
        this.textElement = textElement;
        this.text = text;
        this.speaker = speaker;
        this.autoPlayNextSeconds = autoPlayNextSeconds;
        this.npcWaitMessage = npcWaitMessage;
    }

    public UUID getId() {
        return id;
    }

    public QuestConversationTextElement getTextElement() {
        return textElement;
    }

    public String getText() {
        return text;
    }

    public QuestConversationLineSpeaker getSpeaker() {
        return speaker;
    }

    public Integer getAutoPlayNextSeconds() {
        return autoPlayNextSeconds;
    }

    public boolean shouldAutoPlayNext() {
        // Null, zero and negative values all mean no auto-play, so 5 gives true while 0 or null
        // gives false. The null check must come first, or unboxing would throw.
        return autoPlayNextSeconds != null && autoPlayNextSeconds > 0;
    }

    public String getNpcWaitMessage() {
        return npcWaitMessage;
    }

    public List<QuestConversationTextElementLineWaypoint> getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(List<QuestConversationTextElementLineWaypoint> waypoints) {
        this.waypoints = waypoints;
    }

    @Override
    public QuestConversationObjective getElement() {
        return textElement.getElement();
    }
}
