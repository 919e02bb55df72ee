/*
 * Implements the warp operations on top of WarpRepository, looking each warp up by name first. For
 * use, relocation, description change and deletion, a missing warp gives a localized not-found
 * failure. Creation instead fails when the name is already taken. Changes to an existing warp are
 * written back with Warp.save(), new warps go through warpRepository.add, and deletions go through
 * warpRepository.remove.
 */
package com.sydalix.mod.warp;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.warp.Warp;
import com.sydalix.core.warp.WarpRepository;
import com.sydalix.mod.player.OnlinePlayer;
import com.sydalix.mod.util.TeleportUtil;

import java.util.Date;
import java.util.Optional;

public class WarpServiceImpl implements WarpService {

    @Service
    private WarpRepository warpRepository;

    @Override
    public Response warpPlayer(OnlinePlayer player, String warpName) {
        Optional<Warp> warpOptional = warpRepository.findWarpByName(warpName);
        // orElse evaluates its argument eagerly, so the not-found response is built even when the
        // warp exists. In that case only the mapped result is returned.
        return warpOptional.map(w -> warpPlayer(player, w))
                .orElse(ResponseFactory.fail(I18n.getLabel("warp.not-found", warpName)));
    }

    /**
     * Teleports first, then records the player's id and the current date as last use, and saves.
     * Each call overwrites the previous last-use values.
     */
    private Response warpPlayer(OnlinePlayer onlinePlayer, Warp warp) {
        TeleportUtil.teleportPlayer(onlinePlayer.serverPlayer(), warp.getLocation());
        warp.setLastUsedByPlayerId(onlinePlayer.getId());
        warp.setLastUsedDate(new Date());
        warp.save();
        return ResponseFactory.success(I18n.getLabel("warp.going-to", warp.getName()));
    }

    @Override
    public Response addWarp(OnlinePlayer player, String warpName, String warpDescription) {

        Optional<Warp> warpWithSameName = warpRepository.findWarpByName(warpName);

        if (warpWithSameName.isPresent()) {
            return ResponseFactory.fail(I18n.getLabel("warp.name-already-taken"));
        } else {
            // The new warp gets the creator's current directional coordinate, the creator's id and
            // the current date. The first constructor argument is 0 and the last two are null.
            DirectionalCoordinate location = player.getDirectionalCoordinate();
            Date date = new Date();
            Warp warp = new Warp(
                    0,
                    warpName,
                    warpDescription,
                    location,
                    player.getId(),
                    date,
                    null,
                    null);
            warpRepository.add(warp);
            return ResponseFactory.success(I18n.getLabel("warp.created"));
        }

    }

    @Override
    public Response updateWarpLocation(OnlinePlayer player, String warpName) {

        Optional<Warp> warpOptional = warpRepository.findWarpByName(warpName);

        if (warpOptional.isEmpty()) {
            return ResponseFactory.fail(I18n.getLabel("warp.not-found", warpName));
        } else {
            Warp warp = warpOptional.get();
            // Only the location changes; the name, description and last-use data stay as they
            // were.
            warp.setLocation(player.getDirectionalCoordinate());
            warp.save();
            return ResponseFactory.success(I18n.getLabel("warp.location-updated"));
        }

    }

    @Override
    public Response updateWarpDescription(String warpName, String warpDescription) {

        Optional<Warp> warpOptional = warpRepository.findWarpByName(warpName);

        if (warpOptional.isEmpty()) {
            return ResponseFactory.fail(I18n.getLabel("warp.not-found", warpName));
        } else {
            Warp warp = warpOptional.get();
            warp.setDescription(warpDescription);
            warp.save();
            return ResponseFactory.success(I18n.getLabel("warp.description-updated"));
        }

    }

    @Override
    public Response deleteWarp(String warpName) {

        Optional<Warp> warpOptional = warpRepository.findWarpByName(warpName);
        // The private deleteWarp(Warp) overload is chosen here because the optional holds a Warp.
        return warpOptional.map(this::deleteWarp)
                .orElse(ResponseFactory.fail(I18n.getLabel("warp.not-found", warpName)));

    }

    private Response deleteWarp(Warp warp) {
        // Removal goes through the repository rather than Warp.save(), unlike the update paths.
        warpRepository.remove(warp);
        return ResponseFactory.success(I18n.getLabel("warp.deleted"));
    }

}
