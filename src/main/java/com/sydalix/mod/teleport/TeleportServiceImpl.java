/*
 * Implements player-to-player teleporting on top of the shared OnlinePlayerCache and
 * TpoRequestCache singletons. A player with the bypass permission is moved straight away. Anyone
 * else leaves a TpoRequest in the cache and the target is told about it. The target later accepts
 * or rejects, and either way the oldest unexpired request aimed at them is taken out of the cache.
 * Every outcome is returned as a Response with a localised label rather than sent to the caller
 * directly.
 */
package com.sydalix.mod.teleport;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.OnlinePlayerCache;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.Date;
import java.util.Optional;

public class TeleportServiceImpl implements TeleportService {

    private final OnlinePlayerCache onlinePlayerCache = OnlinePlayerCache.getInstance();
    private final TpoRequestCache tpoRequestCache = TpoRequestCache.getInstance();

    @Override
    public Response teleportToPlayer(OnlinePlayer player, String toIgn) {
        // Resolves the ign through the online player cache and views the result as an
        // OnlinePlayer, so the target must currently be online.
        OnlinePlayer targetPlayer = onlinePlayerCache.requirePlayer(toIgn).require(OnlinePlayer.class);
        // Uses equals, so a player naming themselves is refused before any permission check or
        // request is made.
        if (player.equals(targetPlayer)) {
            return ResponseFactory.fail(I18n.getLabel("tpo.cannot-tp-to-yourself"));
        }
        // Bypass holders skip the request flow entirely: no TpoRequest is stored and the target is
        // not asked.
        if (player.hasPermission("sydalix.tpo.bypass")) {
            player.getLocation().teleport(targetPlayer.getDirectionalCoordinate());
            return ResponseFactory.success(I18n.getLabel("tpo.teleport.success", targetPlayer.getIgn()));
        } else {
            // Stamped with the current time; that stamp decides both which request counts as
            // oldest and when it expires.
            TpoRequest request = new TpoRequest(player, targetPlayer, new Date());
            tpoRequestCache.addRequest(request);
            targetPlayer.sendMessage(I18n.getLabel("tpo.new-request", player.getIgn()));
            return ResponseFactory.success(I18n.getLabel("tpo.waiting-for-accept", targetPlayer.getIgn()));
        }
    }

    @Override
    public Response acceptTpoRequest(OnlinePlayer player) {
        // Looks up requests where this player is the target, so the accepting player is the one
        // being teleported to.
        Optional<TpoRequest> oldestRequest = tpoRequestCache.findOldestRequestForPlayer(player.getId());
        if (oldestRequest.isPresent()) {
            TpoRequest request = oldestRequest.get();
            // Removed before teleporting, so a further accept or reject moves on to the
            // next-oldest request instead of reusing this one.
            tpoRequestCache.removeRequest(request);
            // The requester moves to the accepting player's position and facing, not the other way
            // round.
            request.sourcePlayer().getLocation().teleport(request.targetPlayer().getDirectionalCoordinate());
            oldestRequest.get().sourcePlayer().sendMessage(I18n.getLabel("tpo.player-accepted-request", request.targetPlayer().getIgn()));
            return ResponseFactory.success(I18n.getLabel("tpo.request-accepted", request.sourcePlayer().getIgn()));
        } else {
            return ResponseFactory.fail(I18n.getLabel("tpo.no-requests"));
        }
    }

    @Override
    public Response rejectTpoRequest(OnlinePlayer player) {
        Optional<TpoRequest> oldestRequest = tpoRequestCache.findOldestRequestForPlayer(player.getId());
        if (oldestRequest.isPresent()) {
            TpoRequest request = oldestRequest.get();
            tpoRequestCache.removeRequest(request);
            request.sourcePlayer().sendMessage(I18n.getLabel("tpo.player-denied-request", request.targetPlayer().getIgn()));
            return ResponseFactory.success(I18n.getLabel("tpo.request-denied", request.sourcePlayer().getIgn()));
        } else {
            return ResponseFactory.fail(I18n.getLabel("tpo.no-requests"));
        }
    }

}
