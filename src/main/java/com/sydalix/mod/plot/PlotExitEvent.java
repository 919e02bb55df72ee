/*
 * Event for a player leaving a plot, carrying the player and the plot's info only; unlike the
 * enter event, it is not cancelable.
 */
package com.sydalix.mod.plot;

import com.sydalix.core.plot.PlotInfo;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraftforge.eventbus.api.Event;

public class PlotExitEvent extends Event {
    private final OnlinePlayer player;
    private final PlotInfo plot;

    public PlotExitEvent(OnlinePlayer player, PlotInfo plot) {
        this.player = player;
        this.plot = plot;
    }

    public OnlinePlayer getPlayer() {
        return player;
    }

    public PlotInfo getPlot() {
        return plot;
    }
}
