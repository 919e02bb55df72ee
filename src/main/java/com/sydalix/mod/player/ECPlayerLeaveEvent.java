/*
 * A Forge event carrying the leaving ECPlayer; its package-private constructor limits creation to
 * this package.
 */
package com.sydalix.mod.player;

import com.sydalix.core.player.ECPlayer;

import net.minecraftforge.eventbus.api.Event;

public class ECPlayerLeaveEvent extends Event {

    private final ECPlayer player;

    ECPlayerLeaveEvent(ECPlayer player) {
        this.player = player;
    }

    public ECPlayer getPlayer() {
        return player;
    }
}
