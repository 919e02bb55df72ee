/*
 * Forge event carrying the server player who interacted with a bridle rack. The player is set once
 * at construction and is only read afterwards through its getter.
 */
package com.sydalix.mod.bridlerack;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * Fired when a player interacts with Bridle Rack.
 */
public class BridleRackInteractEvent extends Event {

    private final ServerPlayer player;

    public BridleRackInteractEvent(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

}
