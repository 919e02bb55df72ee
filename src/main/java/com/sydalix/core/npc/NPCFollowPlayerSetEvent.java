/*
 * Event asking for an NPC to follow a player at a given speed. All three values are fixed at
 * construction.
 */
package com.sydalix.core.npc;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.core.player.ECPlayer;

public class NPCFollowPlayerSetEvent extends ECEvent {

    private final NPC npc;
    private final ECPlayer player;
    /**
     * Passed through unchanged; no range check is applied.
     */
    private final double speed;

    public NPCFollowPlayerSetEvent(NPC npc, ECPlayer player, double speed) {
        this.npc = npc;
        this.player = player;
        this.speed = speed;
    }

    public NPC getNpc() {
        return npc;
    }

    public ECPlayer getPlayer() {
        return player;
    }

    public double getSpeed() {
        return speed;
    }
}
