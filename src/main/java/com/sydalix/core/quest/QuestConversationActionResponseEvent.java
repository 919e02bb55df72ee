/*
 * Event naming which quest player gave which conversation action response. Both values are set
 * once at construction, stored as given without null checks, and only read afterwards.
 */
package com.sydalix.core.quest;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.quest.element.conversation.QuestConversationActionResponse;
import com.sydalix.core.quest.questplayer.QuestPlayer;

public class QuestConversationActionResponseEvent extends ECEvent {
    private final QuestPlayer player;
    private final QuestConversationActionResponse response;

    public QuestConversationActionResponseEvent(QuestPlayer player,
                                                QuestConversationActionResponse response) {
        this.player = player;
        this.response = response;
    }

    public QuestPlayer getPlayer() {
        return player;
    }

    public QuestConversationActionResponse getResponse() {
        return response;
    }
}
