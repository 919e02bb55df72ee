/*
 * Chat channel scoped to one plot. A player belongs to it only when all three of these hold: their
 * plot-chat flag is on, they stand in one of the two plot-world levels, and their current plot
 * equals this channel's plot. The recipient list re-runs that check over every player in the
 * shared online cache on each call. Membership therefore follows movement without any stored
 * roster.
 */
package com.sydalix.mod.plot;

import com.sydalix.common.ECLevel;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.core.plot.Plot;
import com.sydalix.mod.chat.channel.ChatChannel;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.List;

public class PlotChatChannel implements ChatChannel {

    private final Plot plot;
    /**
     * One cache shared by every channel instance.
     */
    private static final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();

    public PlotChatChannel(Plot plot) {
        this.plot = plot;
    }

    public Plot getPlot() { return plot; }

    @Override
    public String getName() {
        return I18n.getLabel("plot.chat.prefix", plot.getName());
    }

    @Override
    public boolean isPlayerIn(ECPlayer player) {
        if (!player.getPlots().isPlotChat()) return false;
        OnlinePlayer onlinePlayer = player.require(OnlinePlayer.class);
        // Membership also requires being in one of the plot worlds.
        if (!plotLevels.contains(onlinePlayer.getECLevel())) return false;
        return onlinePlayer.getPlots().getCurrentPlot().filter(plot::equals).isPresent();
    }

    @Override
    public List<ECPlayer> getPlayers() {
        // Recipients are the channel's members.
        return onlinePlayerCache.getAllPlayers().stream()
                .filter(this::isPlayerIn)
                .toList();
    }

    private static final List<ECLevel> plotLevels = List.of(ECLevel.PLOT_GRID, ECLevel.PLOT_NATURAL);
}
