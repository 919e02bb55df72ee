/*
 * Event carrying only a player; unlike the follow and waypoint events, it names no NPC.
 */
package com.sydalix.core.npc;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.player.ECPlayer;

public class NPCResetForPlayerEvent extends ECEvent {
    private final ECPlayer player;

    public NPCResetForPlayerEvent(ECPlayer player) {
        this.player = player;
    }

    public ECPlayer getPlayer() {
        return player;
    }
}
