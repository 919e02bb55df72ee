/*
 * Event-bus event that carries a single quest player, fixed at construction and read by listeners
 * through getPlayer; it holds no other data.
 */
package com.sydalix.core.quest;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.quest.questplayer.QuestPlayer;

public class QuestTrackStateUpdateEvent extends ECEvent {

    private final QuestPlayer player;

    public QuestTrackStateUpdateEvent(QuestPlayer player) {
        this.player = player;
    }

    public QuestPlayer getPlayer() {
        return player;
    }

}
