/*
 * Forge event carrying the player and the sales barn stall whose horse they interacted with. The
 * listener passes both to the service, which opens the stall's purchase menu.
 */
package com.sydalix.mod.salesbarn;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.salesbarn.stall.SalesBarnStall;

import net.minecraftforge.eventbus.api.Event;

public class SalesBarnHorseInteractEvent extends Event {
    private final ECPlayer player;
    private final SalesBarnStall stall;

    public SalesBarnHorseInteractEvent(ECPlayer player, SalesBarnStall stall) {
        this.player = player;
        this.stall = stall;
    }

    public ECPlayer getPlayer() {
        return player;
    }

    public SalesBarnStall getStall() {
        return stall;
    }
}
