/*
 * Resolves an ign to a CorePlayer through PlayerService, forwards the friend action to
 * PlayerFriendSession, and wraps the outcome in a success or failure Response with a localized
 * label. The name lookup sits outside each try block, so any exception it throws reaches the
 * caller instead of becoming a failure response.
 */
package com.sydalix.mod.player.friend;

import com.sydalix.base.response.Response;
import com.sydalix.base.response.ResponseFactory;
import com.sydalix.cdi.Service;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.PlayerService;
import com.sydalix.core.player.friend.PlayerFriendException;
import com.sydalix.core.player.friend.PlayerFriendSession;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.NoSuchElementException;

public class PlayerFriendServiceImpl implements PlayerFriendService {
    @Service
    private PlayerFriendSession playerFriendSession;
    @Service
    private PlayerService playerService;

    @Override
    public Response sendFriendRequest(OnlinePlayer sendingPlayer, String ign) {
        CorePlayer player = this.playerService.retrievePlayerByIgn(ign);

        try {
            this.playerFriendSession.sendFriendRequest(sendingPlayer, player);
            // Only this label takes the ign as a format argument; the accept and deny labels take
            // none.
            return ResponseFactory.success(I18n.getLabel("player.friend.request-sent", ign));
        } catch (PlayerFriendException ex) {
            return ResponseFactory.fail(ex);
        }
    }

    @Override
    public Response acceptFriendRequest(OnlinePlayer player, String ign) {
        CorePlayer playerToAccept = this.playerService.retrievePlayerByIgn(ign);
        // Like sending, a rejected accept (the session finds no request) reaches the command
        // layer as a failure response.
        try {
            this.playerFriendSession.acceptFriendRequest(player, playerToAccept);
            return ResponseFactory.success(I18n.getLabel("player.friend.request-accepted"));
        } catch (NoSuchElementException ex) {
            return ResponseFactory.fail(ex);
        }
    }

    @Override
    public Response denyFriendRequest(OnlinePlayer player, String ign) {
        CorePlayer playerToDeny = this.playerService.retrievePlayerByIgn(ign);
        // Also turns a rejected deny into a failure response, matching accept and send.
        try {
            this.playerFriendSession.denyFriendRequest(player, playerToDeny);
            return ResponseFactory.success(I18n.getLabel("player.friend.request-denied"));
        } catch (NoSuchElementException ex) {
            return ResponseFactory.fail(ex);
        }
    }
}
