/*
 * Works out a player's level on a plot and grants or revokes non-owner access, checking plot
 * ownership before any stored entry. Stored entries yield only ACCESS or EDIT; OWNER comes from
 * the plot's owner ids and NONE from a missing entry.
 */
package com.sydalix.core.plot.access;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.PlayerRepository;
import com.sydalix.core.player.PlayerTransformer;
import com.sydalix.core.plot.Plot;

import java.util.List;
import java.util.Optional;

public class PlotPlayerAccessSessionImpl implements PlotPlayerAccessSession {

    @Service
    private PlotPlayerAccessRepository plotPlayerAccessRepository;
    @Service
    private PlayerRepository playerRepository;
    @Service
    private PlayerTransformer playerTransformer;

    @Override
    public PlotAccessLevel retrievePlayersAccessLevelToPlot(ECPlayer player, Plot plot) {
        // Ownership wins, so an owner gets OWNER even if an access entry also exists for them.
        if (plot.getOwnerIds().contains(player.getId())) {
            return PlotAccessLevel.OWNER;
        }
        // Example: an entry with edit false gives ACCESS, edit true gives EDIT, and no entry gives
        // NONE.
        return plotPlayerAccessRepository.findByPlotAndPlayer(plot.getId(), player.getId())
                .map(a -> a.isEdit() ? PlotAccessLevel.EDIT : PlotAccessLevel.ACCESS)
                .orElse(PlotAccessLevel.NONE);
    }

    @Override
    public void grantPlayerAccessToPlot(ECPlayer player, Plot plot) {
        grantAccessToPlayerForPlot(player, plot, false);
    }

    @Override
    public void grantPlayerEditAccessToPlot(ECPlayer player, Plot plot) {
        grantAccessToPlayerForPlot(player, plot, true);
    }

    /**
     * Shared by both grant methods; an existing entry is overwritten, so granting plain access to
     * an EDIT holder lowers them to ACCESS.
     */
    private void grantAccessToPlayerForPlot(ECPlayer player, Plot plot, boolean edit) {
        if (plot.getOwnerIds().contains(player.getId())) {
            throw new IllegalArgumentException("Plot owner already has full access");
        }

        Optional<PlotPlayerAccess> existing = plotPlayerAccessRepository.findByPlotAndPlayer(plot.getId(), player.getId());
        if (existing.isPresent()) {
            existing.get().setEdit(edit);
            plotPlayerAccessRepository.update(existing.get());
        } else {
            PlotPlayerAccess newAccess = new PlotPlayerAccess(plot.getId(), player.getId(), edit);
            plotPlayerAccessRepository.add(newAccess);
        }
    }

    @Override
    public void revokePlayersAccessToPlot(ECPlayer player, Plot plot) {
        if (plot.getOwnerIds().contains(player.getId())) {
            throw new IllegalArgumentException("Cannot revoke access from owner");
        }
        plotPlayerAccessRepository.removeByKey(new PlotPlayerAccessKey(plot.getId(), player.getId()));
    }

    @Override
    public List<PlotAccessInfo> retrieveAllAccessesForPlot(int plotId) {
        List<PlotPlayerAccess> info = plotPlayerAccessRepository.findByPlot(plotId);
        // Lists stored entries only, so an owner appears only if such an entry exists; each entry
        // resolves its player through buildAccessInfo.
        return info.stream().map(this::buildAccessInfo).toList();
    }

    private PlotAccessInfo buildAccessInfo(PlotPlayerAccess plotPlayerAccess) {
        // Looks up the full player by id to build the simple player view; the level here is always
        // EDIT or ACCESS.
        CorePlayer player = playerRepository.findByKey(plotPlayerAccess.getPlayerId());
        return new PlotAccessInfo(
                playerTransformer.toSimple(player),
                plotPlayerAccess.isEdit() ? PlotAccessLevel.EDIT : PlotAccessLevel.ACCESS
        );
    }

    @Override
    public List<Integer> retrievePlotsPlayerHasAccessTo(ECPlayer player) {
        // Returns plot ids from stored entries only, so owned plots are not included unless an
        // entry exists for them.
        List<PlotPlayerAccess> access = plotPlayerAccessRepository.findByPlayer(player.getId());
        return access.stream().map(PlotPlayerAccess::getPlotId).toList();
    }
}
