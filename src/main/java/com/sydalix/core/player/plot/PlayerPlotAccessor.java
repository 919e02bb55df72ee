/*
 * Holds per-player plot state: the plot that callers last set as current, and a plot-chat flag. It
 * also offers a shortcut that asks the shared plot session to hand a grid plot to this player.
 */
package com.sydalix.core.player.plot;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.AbstractPlayerAccessor;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.plot.Plot;
import com.sydalix.core.plot.PlotSession;

import java.util.Optional;

public class PlayerPlotAccessor extends AbstractPlayerAccessor {

    /**
     * Stays null until setCurrentPlot is called; getCurrentPlot wraps it in an Optional.
     */
    private Plot currentPlot = null;
    private boolean plotChat = false;

    @Service
    private static PlotSession plotSession;

    public PlayerPlotAccessor(CorePlayer player) {
        super(player);
    }

    public Plot autoGivePlot() {
        return plotSession.autoGiveGridPlot(player);
    }

    public Optional<Plot> getCurrentPlot() {
        return Optional.ofNullable(currentPlot);
    }

    public void setCurrentPlot(Plot currentPlot) {
        this.currentPlot = currentPlot;
    }

    public boolean isPlotChat() {
        return this.plotChat;
    }

    /**
     * Flips the flag and returns the new value, so a flag that was false becomes true and true is
     * returned.
     */
    public boolean togglePlotChat() {
        this.plotChat = !plotChat;
        return plotChat;
    }
}
