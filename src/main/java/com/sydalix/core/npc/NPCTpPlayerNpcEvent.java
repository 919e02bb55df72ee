/*
 * Event bundling an NPC, a player and a target coordinate. The location is a plain Coordinate, not
 * the DirectionalCoordinate used for an NPC's own placement.
 */
package com.sydalix.core.npc;

import com.sydalix.base.eventbus.ECEvent;
import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.player.ECPlayer;

public class NPCTpPlayerNpcEvent extends ECEvent {

    private final NPC npc;
    private final ECPlayer player;
    private final Coordinate location;

    public NPCTpPlayerNpcEvent(NPC npc, ECPlayer player, Coordinate location) {
        this.npc = npc;
        this.player = player;
        this.location = location;
    }

    public NPC getNpc() {
        return npc;
    }

    public ECPlayer getPlayer() {
        return player;
    }

    public Coordinate getLocation() {
        return location;
    }
}
