/*
 * Event for a player entering a plot, carrying the player, the plot and the plot's info. The
 * Cancelable annotation lets listeners on the Forge event bus cancel it.
 */
package com.sydalix.mod.plot;

import com.sydalix.core.plot.Plot;
import com.sydalix.core.plot.PlotInfo;
import com.sydalix.mod.player.OnlinePlayer;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class PlotEnterEvent extends Event {
    private final OnlinePlayer player;
    private final Plot plot;
    /**
     * Held alongside the plot itself, unlike the exit event, which carries only the info.
     */
    private final PlotInfo plotInfo;

    public PlotEnterEvent(OnlinePlayer player, Plot plot, PlotInfo plotInfo) {
        this.player = player;
        this.plot = plot;
        this.plotInfo = plotInfo;
    }

    public OnlinePlayer getPlayer() {
        return player;
    }

    public Plot getPlot() {
        return plot;
    }

    public PlotInfo getPlotInfo() {
        return plotInfo;
    }
}
