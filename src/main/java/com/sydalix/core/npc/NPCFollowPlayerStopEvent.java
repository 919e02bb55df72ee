/*
 * Event naming an NPC and a player, like NPCFollowPlayerSetEvent, but without a speed.
 */
package com.sydalix.core.npc;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.player.ECPlayer;

public class NPCFollowPlayerStopEvent extends ECEvent {
    private final NPC npc;
    private final ECPlayer player;

    public NPCFollowPlayerStopEvent(NPC npc, ECPlayer player) {
        this.npc = npc;
        this.player = player;
    }

    public NPC getNpc() {
        return npc;
    }

    public ECPlayer getPlayer() {
        return player;
    }
}
