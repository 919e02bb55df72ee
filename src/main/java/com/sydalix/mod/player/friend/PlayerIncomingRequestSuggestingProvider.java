/*
 * Supplies argument suggestions for the accept and deny friend subcommands: the igns of players
 * with a pending request to the calling player.
 */
package com.sydalix.mod.player.friend;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.CorePlayer;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.player.friend.PlayerFriendSession;
import com.sydalix.mod.command.argproviders.ArgumentSuggestionProvider;

import java.util.List;

public class PlayerIncomingRequestSuggestingProvider implements ArgumentSuggestionProvider {
    @Service
    private PlayerFriendSession playerFriendSession;

    @Override
    public List<String> buildArgumentList(ECPlayer player) {
        List<CorePlayer> pending = this.playerFriendSession.retrieveIncomingRequests(player);
        // Stream.toList returns an unmodifiable list that keeps the session's order.
        return pending.stream().map(ECPlayer::getIgn).toList();
    }
}
