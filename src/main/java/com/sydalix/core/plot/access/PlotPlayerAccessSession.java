package com.sydalix.core.plot.access;

import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.plot.Plot;

import java.util.List;

/**
 * This service contains all access functions for a user on a plot. Access is given on a player by player basis.
 */
public interface PlotPlayerAccessSession {

    /**
     * Returns OWNER, EDIT, ACCESS or NONE for a player on a plot.
     */
    PlotAccessLevel retrievePlayersAccessLevelToPlot(ECPlayer player, Plot plot);
    void grantPlayerAccessToPlot(ECPlayer player, Plot plot);
    void grantPlayerEditAccessToPlot(ECPlayer player, Plot plot);
    /**
     * Removes only a stored ACCESS or EDIT grant; ownership is handled elsewhere.
     */
    void revokePlayersAccessToPlot(ECPlayer player, Plot plot);
    /**
     * Lists the stored grants only; owners are not included.
     */
    List<PlotAccessInfo> retrieveAllAccessesForPlot(int plotId);
    List<Integer> retrievePlotsPlayerHasAccessTo(ECPlayer player);
}
