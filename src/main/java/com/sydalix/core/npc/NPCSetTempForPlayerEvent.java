/*
 * Event holding just one player; it carries no NPC, coordinate or other parameter.
 */
package com.sydalix.core.npc;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.player.ECPlayer;

public class NPCSetTempForPlayerEvent extends ECEvent {
    private final ECPlayer player;

    public NPCSetTempForPlayerEvent(ECPlayer player) {
        this.player = player;
    }

    public ECPlayer getPlayer() {
        return player;
    }
}
